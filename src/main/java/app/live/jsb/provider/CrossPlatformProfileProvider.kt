/*
 * Builds the bridge method table for one page: the single name crossplatformOpenLiveProfile maps
 * to a ProfileSchemaHandler made from the page's weak context and its bridge.
 */
package app.live.jsb.provider

import android.content.Context
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService
import jsbridge.module.HybridHandler
import app.service.bridge.JsBridge
import live.schema.handler.ProfileSchemaHandler
import java.lang.ref.WeakReference

class CrossPlatformProfileProvider : IJsMethodsProvideService.MethodsProvider {
    override fun provideJavaMethods(reference: WeakReference<Context>, jsBridge: JsBridge?): Map<String?, HybridHandler?>? {
        // The !! throws NullPointerException when no bridge is passed.
        val profileSchemaHandler = ProfileSchemaHandler(reference, jsBridge!!)
        return mapOf("crossplatformOpenLiveProfile" to profileSchemaHandler)
    }
}
