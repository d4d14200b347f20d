/*
 * Describes the serializable account sent when redeeming an invite; its credential is optional,
 * defaults to null, and is encoded with RespectCredentialSerializer.
 */
package world.respect.shared.domain.account.invite

import kotlinx.serialization.Serializable
import world.respect.credentials.passkey.RespectCredential
import world.respect.credentials.passkey.RespectCredentialSerializer

class RespectRedeemInviteRequest {
    @Serializable
    data class Account(
        val guid: String,
        val username: String,
        @Serializable(RespectCredentialSerializer::class)
        val credential: RespectCredential? = null,
    )
}
