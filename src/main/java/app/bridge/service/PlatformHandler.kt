package app.bridge.service

import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.PlatformKind
import org.json.JSONObject

/**
 * Reads the raw parameters of a bridge call made from one kind of container into [BridgeParams].
 */
interface PlatformHandler {
    fun supports(platform: PlatformKind): Boolean

    /** The call's parameters, or null when they can't be read. */
    fun convert(params: JSONObject): BridgeParams?
}
