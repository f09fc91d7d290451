/*
 * Common handle for a hybrid page. It loads, reloads or renders a URL, pushes data maps and typed
 * JS events, exposes its view if any, registers bridge methods and is released when done.
 */
package com.bytedance.android.livesdkapi.jsb

import android.view.View
import androidx.annotation.Keep
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

@Keep
interface IExternalLiveHybridComponent {
    fun getUrl(): String

    fun <T> sendJsEvent(eventType: String, data: T)

    fun loadUrl(url: String)

    fun reload()

    fun updateData(data: Map<String, Any>)

    /**
     * This overload adds a server flag and a URL to the plain data update above.
     */
    fun updateData(data: Map<String, Any>, server: Boolean, url: String)

    fun renderTemplate(url: String, data: Map<String, Any>)

    fun getHybridView(): View?

    fun release()

    /**
     * The typed CommandMethod overload pairs with the factory overload below, and both register
     * under a string name.
     */
    fun <P, R> registerMethod(funcName: String, method: CommandMethod<P, R>)

    fun registerMethod(method: String, factory: BaseHybridHandler.BridgeHandlerFactory)
}
