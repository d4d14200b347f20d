package world.respect.credentials.passkey

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Tells the kinds of RespectCredential apart by the JSON's content, so the JSON carries no type
 * field.
 */
object RespectCredentialSerializer : JsonContentPolymorphicSerializer<RespectCredential>(
    RespectCredential::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RespectCredential> {
        return if("passkeyWebAuthNResponse" in element.jsonObject) {
            RespectPasskeyCredential.serializer()
        }else {
            RespectPasswordCredential.serializer()
        }
    }
}
