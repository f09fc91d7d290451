/*
 * Exposes a single Lynx-callable method, call, that first gives the patch proxy a chance to take
 * the call and otherwise passes the parameter map to ReadableMapHandler.handle.
 */
package com.bytedance.android.annie.lynx.bridge

import androidx.annotation.Keep
import app.live.core.base.bridge.params.ReadableMapHandler
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The no-argument constructor passes null as the LynxModule context.
 */
class AnnieLynxBridgeModule protected constructor() : LynxModule(null) {
    companion object {
        /**
         * Shared patch slot that every PatchProxy.proxy call in this class is given.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Keep
    fun call(func: String, params: ReadableMap, callback: Callback) {
        // A supported proxy result ends the call before the map is handled.
        if (PatchProxy.proxy(arrayOf<Any>(func, params, callback), this, changeQuickRedirect, false, 1152).isSupported) {
            return
        }
        // Any failure of the handler is caught and discarded.
        try {
            run {
                ReadableMapHandler.handle(params)
                val result = Result.success(null)
            }
        } catch (e: Throwable) {
            val result = Result.failure<Any?>(e)
        }
    }
}
