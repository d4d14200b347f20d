/*
 * UI tests of SelectClassScreen, driven by a real SelectClassViewModel over two in-memory classes.
 * showScreen builds the view model with a given self-select setting and shows the screen. Each
 * click is then checked by waiting for the navigation command it sends.
 */
package world.respect.app.view.sharedschooldevice.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.datalayer.school.ClazzListPagingSource
import world.respect.datalayer.school.model.Clazz
import world.respect.shared.navigation.NavCommand
import world.respect.shared.navigation.RespectAppRoute
import world.respect.shared.navigation.ScanQrCode
import world.respect.shared.navigation.StudentList
import world.respect.shared.navigation.TeacherAndAdminLogin
import world.respect.shared.viewmodel.sharedschooldevice.login.SelectClassViewModel

class SelectClassScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val classes = listOf(Clazz("c1", "Class 1A"), Clazz("c2", "Class 2B"))

    /**
     * Call this only once per test, because a compose rule accepts setContent only once.
     */
    private fun showScreen(selfSelect: Boolean): SelectClassViewModel {
        val viewModel = SelectClassViewModel(
            classes = { ClazzListPagingSource(classes) },
            isSelfSelectClassAndName = { selfSelect },
        )
        composeRule.setContent {
            MaterialTheme { SelectClassScreen(viewModel) }
        }
        return viewModel
    }

    private fun SelectClassViewModel.assertNavigatesTo(destination: RespectAppRoute) {
        // first() suspends until the view model sends a command, and runBlocking holds the test
        // thread until then. The expected value leaves clearBackStack false.
        assertEquals(NavCommand.Navigate(destination), runBlocking { navCommand.first() })
    }

    @Test
    fun givenSelfSelect_whenClassOrButtonClicked_thenNavigates() {
        val viewModel = showScreen(selfSelect = true)

        composeRule.onNodeWithText("Class 1A").assertIsDisplayed()
        // Clicking a class sends StudentList with that class's uid and name.
        composeRule.onNodeWithText("Class 2B").performClick()
        viewModel.assertNavigatesTo(StudentList("c2", "Class 2B"))

        // The two buttons send their routes in the same way, with no arguments.
        composeRule.onNodeWithText("Scan QR code").performClick()
        viewModel.assertNavigatesTo(ScanQrCode)

        composeRule.onNodeWithText("Login as teacher or admin").performClick()
        viewModel.assertNavigatesTo(TeacherAndAdminLogin)
    }

    @Test
    fun givenSelfSelectOff_whenShown_thenOnlyButtonsShow() {
        showScreen(selfSelect = false)

        composeRule.onNodeWithText("Scan QR code").assertIsDisplayed()
        composeRule.onNodeWithText("Login as teacher or admin").assertIsDisplayed()
        // With self-select off, the class list is not shown at all, while both buttons remain.
        composeRule.onNodeWithText("Class 1A").assertDoesNotExist()
    }
}
