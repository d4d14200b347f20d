package world.respect.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import kotlinx.serialization.json.Json
import world.respect.app.view.sharedschooldevice.login.SelectClassScreen
import world.respect.datalayer.school.ClazzListPagingSource
import world.respect.datalayer.school.model.Clazz
import world.respect.shared.navigation.NavCommand
import world.respect.shared.viewmodel.sharedschooldevice.login.SelectClassViewModel
import java.io.File

/**
 * Desktop start: shows the select-class login screen of a shared school device.
 *
 * Arguments: [classes JSON file (default stubs/classes.json)] [--no-self-select]
 *
 * The other screens of the app are not part of this program: each navigation command is printed
 * on standard output instead.
 */
fun main(args: Array<String>) {
    val classesFile = File(args.firstOrNull { !it.startsWith("--") } ?: "stubs/classes.json")
    val classes = Json.decodeFromString<List<Clazz>>(classesFile.readText())
    val selfSelectClassAndName = "--no-self-select" !in args

    val viewModel = SelectClassViewModel(
        classes = { ClazzListPagingSource(classes) },
        isSelfSelectClassAndName = { selfSelectClassAndName },
    )

    application {
        LaunchedEffect(viewModel) {
            viewModel.navCommand.collect { command ->
                if(command is NavCommand.Navigate)
                    println("Navigate to ${command.destination}")
            }
        }

        Window(onCloseRequest = ::exitApplication, title = "RESPECT") {
            MaterialTheme {
                SelectClassScreen(viewModel)
            }
        }
    }
}
