package app.live.core.base.bridge.params

import com.lynx.react.bridge.ReadableMap

/**
 * Reads the params a Lynx bridge module's call receives into plain values (nested maps and arrays
 * come out as maps and lists).
 */
object ReadableMapHandler {
    @JvmStatic
    fun handle(params: ReadableMap): Map<String, Any?> = params.toHashMap()
}
