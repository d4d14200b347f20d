/*
 * Checks that a RespectRedeemInviteRequest.Account survives a JSON round trip with a password
 * credential, with a passkey credential, and with no credential.
 */
package world.respect.shared.domain

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import world.respect.credentials.passkey.RespectPasskeyCredential
import world.respect.credentials.passkey.RespectPasswordCredential
import world.respect.shared.domain.account.invite.RespectRedeemInviteRequest

class RespectRedeemInviteRequestTest {

    @Test
    fun givenAccountWithEachCredentialKind_whenJsonRoundTrip_thenEqual() {
        val passkeyResponse = buildJsonObject {
            put("id", JsonPrimitive("cred-1"))
            put("type", JsonPrimitive("public-key"))
        }
        // Decoding depends on RespectCredentialSerializer choosing the passkey kind only when the
        // object has passkeyWebAuthNResponse, so both kinds and null must each come back equal.
        listOf(
            RespectPasswordCredential(username = "amina", password = "secret"),
            RespectPasskeyCredential(passkeyResponse),
            null,
        ).forEach { credential ->
            val account = RespectRedeemInviteRequest.Account("guid-1", "amina", credential)
            val json = Json.encodeToString(account)

            assertEquals(account, Json.decodeFromString<RespectRedeemInviteRequest.Account>(json))
        }
    }
}
