package world.respect.shared.navigation

/**
 * A destination (screen) of the app, with the arguments that the screen needs.
 */
interface RespectAppRoute
