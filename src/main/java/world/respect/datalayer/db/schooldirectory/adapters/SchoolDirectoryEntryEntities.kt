/*
 * Pairs one school directory entry with its language map rows, which Room loads by matching each
 * row's sdelReUid to the entry's reUid.
 */
package world.respect.datalayer.db.schooldirectory.adapters

import androidx.room.Embedded
import androidx.room.Relation
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryEntity
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryLangMapEntity

data class SchoolDirectoryEntryEntities(
    @Embedded
    val school: SchoolDirectoryEntryEntity,
    @Relation(parentColumn = "reUid", entityColumn = "sdelReUid")
    val langMapEntities: List<SchoolDirectoryEntryLangMapEntity>,
)
