package world.respect.datalayer.db.shared.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A language map value (e.g. a name in one language) of the entity whose uid is
 * lmeTopParentUid1.
 */
@Entity
data class LangMapEntity(
    @PrimaryKey(autoGenerate = true)
    val lmeUid: Long = 0,
    val lmeTopParentUid1: Long,
    val lmeValue: String,
)
