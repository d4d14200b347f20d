package world.respect.credentials.passkey

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The credential that an account signs in with: a password, or a passkey.
 */
@Serializable(with = RespectCredentialSerializer::class)
sealed class RespectCredential

@Serializable
data class RespectPasswordCredential(
    val username: String,
    val password: String,
) : RespectCredential()

/**
 * @param passkeyWebAuthNResponse the authenticator's response (WebAuthn JSON) as given by the
 *        device
 */
@Serializable
data class RespectPasskeyCredential(
    val passkeyWebAuthNResponse: JsonObject,
) : RespectCredential()
