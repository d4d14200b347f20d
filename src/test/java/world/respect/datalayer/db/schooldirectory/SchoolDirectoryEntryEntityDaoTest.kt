/*
 * Tests SchoolDirectoryEntryEntityDao against an in-memory Room database on the bundled SQLite
 * driver. Two schools are built, one with every optional field set and one with none. Their
 * English names are inserted straight into the language map table with SQL, because the DAO has no
 * insert for names. The tests cover a findByUid round trip, the name filter of list, listAsFlow
 * emitting again after a write, and the LIKE search.
 */
package world.respect.datalayer.db.schooldirectory

import androidx.room.Room
import androidx.room.execSQL
import androidx.room.useWriterConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import io.ktor.http.Url
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import world.respect.datalayer.db.RespectAppDatabase
import world.respect.datalayer.db.RespectAppDatabase_Impl
import world.respect.datalayer.db.schooldirectory.adapters.SchoolDirectoryEntryEntities
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryEntity
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryLangMapEntity
import kotlin.time.Instant

class SchoolDirectoryEntryEntityDaoTest {

    /**
     * Each test instance gets its own fresh in-memory database, which tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder<RespectAppDatabase>(factory = { RespectAppDatabase_Impl() })
        .setDriver(BundledSQLiteDriver())
        .build()

    private val dao = db.getSchoolDirectoryEntryDao()

    /**
     * withOptionals toggles every nullable column, so the round trip checks both stored values and
     * stored NULLs. The timestamps carry milliseconds (123 and 456), so losing them would fail the
     * equality check.
     */
    private fun school(uid: Long, withOptionals: Boolean) = SchoolDirectoryEntryEntity(
        reUid = uid,
        reSelf = Url("https://school$uid.example.org/"),
        reXapi = Url("https://school$uid.example.org/api/xapi"),
        reOneRoster = Url("https://school$uid.example.org/api/oneroster"),
        reRespectExt = if(withOptionals) Url("https://school$uid.example.org/api/respect") else null,
        reRpId = if(withOptionals) "school$uid.example.org" else null,
        reLastModified = Instant.fromEpochMilliseconds(1_700_000_000_123),
        reStored = Instant.fromEpochMilliseconds(1_700_000_100_456),
        reTeacherPin = if(withOptionals) "1234" else null,
    )

    private val north = school(1, withOptionals = true)
    private val south = school(2, withOptionals = false)
    /**
     * Expected rows for insertNames: the same ids, school uids and values, one with region GB and
     * one without.
     */
    private val northName = SchoolDirectoryEntryLangMapEntity(1, 1, "en", "GB", "North School", 0)
    private val southName = SchoolDirectoryEntryLangMapEntity(2, 2, "en", null, "South School", 0)

    private suspend fun insertNames() = db.useWriterConnection {
        // The column order is sdelUid, sdelReUid, sdelLang, sdelRegion, sdelValue, sdelPropId, as
        // in the table definition.
        it.execSQL("INSERT INTO SchoolDirectoryEntryLangMapEntity VALUES (1, 1, 'en', 'GB', 'North School', 0)")
        it.execSQL("INSERT INTO SchoolDirectoryEntryLangMapEntity VALUES (2, 2, 'en', NULL, 'South School', 0)")
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun givenUpsertedEntries_whenFoundByUid_thenEveryFieldAndNameIsIntact() = runBlocking {
        dao.upsert(north)
        dao.upsert(south)
        insertNames()

        assertEquals(SchoolDirectoryEntryEntities(north, listOf(northName)), dao.findByUid(1))
        assertEquals(SchoolDirectoryEntryEntities(south, listOf(southName)), dao.findByUid(2))
        // An unknown uid gives null rather than an empty result.
        assertNull(dao.findByUid(42))
    }

    @Test
    fun givenEntriesWithNames_whenListed_thenNameFiltersEntries() = runBlocking {
        dao.upsert(north)
        dao.upsert(south)
        insertNames()

        assertEquals(listOf(1L, 2L), dao.list(null).map { it.school.reUid })
        assertEquals(
            listOf(SchoolDirectoryEntryEntities(north, listOf(northName))),
            dao.list("%north%")
        )
    }

    @Test
    fun givenFlowCollected_whenAnotherEntryUpserted_thenFlowEmitsAgain() = runBlocking {
        dao.upsert(north)
        // UNLIMITED capacity lets the collector send without suspending, so it never holds up
        // Room's emission.
        val emissions = Channel<List<Long>>(Channel.UNLIMITED)
        val collector = launch {
            dao.listAsFlow(null).collect { list -> emissions.send(list.map { it.school.reUid }) }
        }
        assertEquals(listOf(1L), emissions.receive())

        dao.upsert(south)
        // The timeout turns a missing re-emission into a failure instead of a hung test.
        assertEquals(listOf(1L, 2L), withTimeout(5_000) { emissions.receive() })
        collector.cancel()
    }

    @Test
    fun givenEntriesWithNames_whenSearchedByName_thenFindsSchool() = runBlocking {
        dao.upsert(north)
        dao.upsert(south)
        insertNames()

        assertEquals(listOf(south), dao.searchSchoolsByName("%South%").first())
        // A pattern that matches no name gives an empty list, not null.
        assertEquals(emptyList<SchoolDirectoryEntryEntity>(), dao.searchSchoolsByName("%East%").first())
    }
}
