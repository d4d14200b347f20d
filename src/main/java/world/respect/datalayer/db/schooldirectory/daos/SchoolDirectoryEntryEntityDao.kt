/*
 * Reads and writes school directory entries in Room. upsert stores one entry and replaces any row
 * with the same reUid. The lookups return either bare entities or SchoolDirectoryEntryEntities.
 * The name filters match language map values with SQL LIKE, so callers must add their own %
 * wildcards.
 */
package world.respect.datalayer.db.schooldirectory.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import world.respect.datalayer.db.schooldirectory.adapters.SchoolDirectoryEntryEntities
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryEntity

@Dao
interface SchoolDirectoryEntryEntityDao {

    /**
     * REPLACE removes an existing row with the same reUid before inserting, so upserting the same
     * entry twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(realmEntity: SchoolDirectoryEntryEntity)

    @Query("""
        SELECT * 
         FROM SchoolDirectoryEntryEntity
        WHERE reUid = :uid
    """)
    suspend fun findByUid(uid: Long): SchoolDirectoryEntryEntities?

    @Query("""
        SELECT SchoolDirectoryEntryEntity.*
          FROM SchoolDirectoryEntryEntity
               JOIN SchoolDirectoryEntryLangMapEntity
                    ON SchoolDirectoryEntryLangMapEntity.sdelReUid = SchoolDirectoryEntryEntity.reUid
         WHERE SchoolDirectoryEntryLangMapEntity.sdelValue LIKE :query
     """)
    /**
     * The JOIN yields one row per matching name row, so a school with two matching names is
     * returned twice.
     */
    fun searchSchoolsByName(query: String): Flow<List<SchoolDirectoryEntryEntity>>

    @Transaction
    @Query(LIST_SQL)
    fun listAsFlow(name: String?): Flow<List<SchoolDirectoryEntryEntities>>

    @Transaction
    @Query(LIST_SQL)
    suspend fun list(name: String?): List<SchoolDirectoryEntryEntities>

    companion object {

        // A null name lists every school. Otherwise the IN subquery keeps each matching school
        // once; for example, '%north%' matches 'North School' because SQLite's LIKE ignores ASCII
        // case.
        const val LIST_SQL = """
        SELECT SchoolDirectoryEntryEntity.*
          FROM SchoolDirectoryEntryEntity
         WHERE (:name IS NULL OR SchoolDirectoryEntryEntity.reUid IN
                (SELECT SchoolDirectoryEntryLangMapEntity.sdelReUid
                   FROM SchoolDirectoryEntryLangMapEntity
                  WHERE SchoolDirectoryEntryLangMapEntity.sdelValue LIKE :name))
        """
    }
}
