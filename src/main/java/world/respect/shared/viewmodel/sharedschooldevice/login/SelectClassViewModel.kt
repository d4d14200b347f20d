/*
 * Turns the three login choices into one-off navigation commands queued on a channel, and exposes
 * the class source and self-select setting as UI state. Each click builds a route and sends
 * NavCommand.Navigate with clearBackStack left false.
 */
package world.respect.shared.viewmodel.sharedschooldevice.login

import androidx.paging.PagingSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import world.respect.datalayer.school.model.Clazz
import world.respect.shared.navigation.NavCommand
import world.respect.shared.navigation.RespectAppRoute
import world.respect.shared.navigation.ScanQrCode
import world.respect.shared.navigation.StudentList
import world.respect.shared.navigation.TeacherAndAdminLogin

/**
 * Login on a shared school device: select the class (then the student), scan a QR code, or log in
 * as a teacher or admin.
 */
class SelectClassViewModel(
    classes: () -> PagingSource<Int, Clazz>,
    isSelfSelectClassAndName: () -> Boolean,
) {

    private val _uiState = MutableStateFlow(SelectClassUiState(classes, isSelfSelectClassAndName))

    val uiState: StateFlow<SelectClassUiState> = _uiState.asStateFlow()

    /**
     * UNLIMITED capacity means trySend never fails for lack of space, so clicks made before anyone
     * collects are kept and delivered later.
     */
    private val _navCommand = Channel<NavCommand>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each command to only one collector, so two collectors would split the
     * commands between them.
     */
    val navCommand: Flow<NavCommand> = _navCommand.receiveAsFlow()

    fun onClickClazz(clazz: Clazz) {
        navigate(StudentList(classGuid = clazz.guid, className = clazz.title))
    }

    fun onClickScanQrCode() {
        navigate(ScanQrCode)
    }

    fun onClickTeacherAdminLogin() {
        navigate(TeacherAndAdminLogin)
    }

    private fun navigate(destination: RespectAppRoute) {
        _navCommand.trySend(NavCommand.Navigate(destination))
    }
}
