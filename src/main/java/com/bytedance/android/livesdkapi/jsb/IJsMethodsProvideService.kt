/*
 * Builds a name-to-HybridHandler map from a weak Context reference and a JsBridge. It also keeps
 * MethodsProvider factories that can be registered, unregistered singly or all cleared.
 */
package com.bytedance.android.livesdkapi.jsb

import android.content.Context
import androidx.annotation.Keep
import jsbridge.module.HybridHandler
import app.service.bridge.JsBridge
import app.live.Marker
import java.lang.ref.WeakReference

@Keep
interface IJsMethodsProvideService : Marker {
    fun provideIJavaMethods(context: WeakReference<Context>, jsBridge: JsBridge): Map<String, HybridHandler>

    fun registerFactory(factory: MethodsProvider)

    fun unregisterFactory(factory: MethodsProvider)

    fun unregisterAllFactory()

    interface MethodsProvider {
        // Unlike provideIJavaMethods, the bridge, the result map and its keys and values are all
        // nullable here.
        fun provideJavaMethods(context: WeakReference<Context>, jsBridge: JsBridge?): Map<String?, HybridHandler?>?
    }
}
