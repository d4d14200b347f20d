package world.respect.datalayer.db.schooldirectory.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One value of a school directory entry's language map (e.g. its name in one language),
 * linked to the entry by sdelReUid.
 */
@Entity
data class SchoolDirectoryEntryLangMapEntity(
    @PrimaryKey(autoGenerate = true)
    val sdelUid: Int = 0,
    val sdelReUid: Long,
    val sdelLang: String,
    val sdelRegion: String?,
    val sdelValue: String,
    val sdelPropId: Int,
)
