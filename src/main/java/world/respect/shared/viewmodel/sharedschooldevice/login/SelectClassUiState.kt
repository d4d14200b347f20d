package world.respect.shared.viewmodel.sharedschooldevice.login

import androidx.paging.PagingSource
import world.respect.datalayer.school.model.Clazz

/**
 * @param classes factory of the paging source of the school's classes
 * @param isSelfSelectClassAndName the device's setting: true when students select their own class
 *        and name
 */
data class SelectClassUiState(
    val classes: () -> PagingSource<Int, Clazz>,
    val isSelfSelectClassAndName: () -> Boolean,
)
