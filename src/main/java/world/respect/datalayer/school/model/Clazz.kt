/*
 * A school class, identified by guid and shown by title.
 */
package world.respect.datalayer.school.model

import kotlinx.serialization.Serializable

@Serializable
data class Clazz(
    val guid: String,
    val title: String,
)
