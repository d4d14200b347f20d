/*
 * Route to a class's student list, carrying the class guid and title.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable

@Serializable
data class StudentList(
    val classGuid: String,
    val className: String,
) : RespectAppRoute
