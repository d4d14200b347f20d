package world.respect.datalayer.db.schooldirectory.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.ktor.http.Url
import kotlin.time.Instant

/**
 * A school in the directory: the school's own URL, its xAPI, OneRoster and RESPECT extension
 * endpoints, the relying party id used for passkeys and, where set, the teacher PIN.
 */
@Entity
data class SchoolDirectoryEntryEntity(
    @PrimaryKey
    val reUid: Long,
    val reSelf: Url,
    val reXapi: Url,
    val reOneRoster: Url,
    val reRespectExt: Url?,
    val reRpId: String?,
    val reLastModified: Instant,
    val reStored: Instant,
    val reTeacherPin: String?,
)
