// Stand-in for the Rifle SDK's platform data processor (RifleWebImplProvider.getPlatformDataProcessor):
// reads the JSON parameters of a bridge call made from a web container as BridgeParams.
package hybrid.kit.rifle.platform.data.processor

import app.bridge.service.PlatformHandler
import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.BridgeType
import app.sdk.jsbridge.core.BridgeValue
import app.sdk.jsbridge.core.PlatformKind
import org.json.JSONArray
import org.json.JSONObject

class PlatformDataProcessor : PlatformHandler {
    override fun supports(platform: PlatformKind): Boolean = platform == PlatformKind.WEB

    override fun convert(params: JSONObject): BridgeParams? = JsonParams(params)

    private class JsonParams(private val json: JSONObject) : BridgeParams {
        override fun hasKey(key: String): Boolean = json.has(key)

        override fun get(key: String): BridgeValue = JsonValue(json.opt(key))

        override fun getDouble(key: String): Double = json.optDouble(key)

        override fun getInt(key: String): Int = json.optInt(key)

        override fun toJson(): Map<String, Any?> = plain(json) as Map<String, Any?>
    }

    private class JsonValue(private val value: Any?) : BridgeValue {
        override fun getType(): BridgeType = when (value) {
            null, JSONObject.NULL -> BridgeType.NULL
            is Boolean -> BridgeType.BOOLEAN
            is Int, is Long -> BridgeType.INT
            is Number -> BridgeType.DOUBLE
            is String -> BridgeType.STRING
            is JSONObject -> BridgeType.MAP
            is JSONArray -> BridgeType.ARRAY
            else -> BridgeType.STRING
        }

        override fun asDouble(): Double = (value as? Number)?.toDouble() ?: 0.0

        override fun asInt(): Int = (value as? Number)?.toInt() ?: 0

        override fun asString(): String = if (value == null || value == JSONObject.NULL) "" else value.toString()

        override fun asMap(): BridgeParams = JsonParams(value as? JSONObject ?: JSONObject())
    }

    companion object {
        private fun plain(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.opt(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.opt(it)) }
            JSONObject.NULL -> null
            else -> value
        }
    }
}
