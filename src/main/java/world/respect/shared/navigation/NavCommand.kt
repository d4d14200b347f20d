package world.respect.shared.navigation

/**
 * A command, e.g. from a view model, for the navigation host to carry out.
 */
sealed class NavCommand {

    data class Navigate(
        val destination: RespectAppRoute,
        val clearBackStack: Boolean = false,
    ) : NavCommand()

}
