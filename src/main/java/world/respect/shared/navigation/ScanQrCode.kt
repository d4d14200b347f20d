/*
 * Route to the QR code scanning screen; it carries no arguments.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable

@Serializable
data object ScanQrCode : RespectAppRoute
