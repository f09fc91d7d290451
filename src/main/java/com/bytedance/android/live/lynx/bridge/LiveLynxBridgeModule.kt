/*
 * Lynx bridge module whose call method passes only the params map to ReadableMapHandler; the
 * function name and callback go unused.
 */
package com.bytedance.android.live.lynx.bridge

import androidx.annotation.Keep
import app.live.core.base.bridge.params.ReadableMapHandler
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap

class LiveLynxBridgeModule protected constructor() : LynxModule(null) {
    @Keep
    fun call(func: String, params: ReadableMap, callback: Callback) {
        // Failures while handling the params are swallowed.
        runCatching {
            // No reply reaches the callback, whatever the outcome.
            ReadableMapHandler.handle(params)
        }
    }
}
