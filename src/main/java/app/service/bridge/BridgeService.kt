/*
 * Declares the operations that ServiceLocator resolves as a single BridgeService: string-keyed
 * maps of JS methods, events and modules, a JSON codec, JsBridge creation per URL, fragment attach
 * and detach, sharing and two nullable UI factories. BridgeServiceProxy forwards each call to the
 * resolved implementation, and NoOpBridgeService is the fallback.
 */
package app.service.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.module.CalendarModule
import app.service2.Service2
import app.accessibility.core.bridge.JsBridgeManager
import hybrid.bridge.BridgeMethod
import hybrid.bridge.JsEventData
import hybrid.view.fragment.HybridFragment
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import jsbridge.permission.SettingItem2

interface BridgeService : Service2 {
    fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>>
    fun getJsEvents(jsBridge2: JsBridge2): Map<String, BridgeHandlerFactory>
    fun getJsMethods(jsBridge2: JsBridge2): Map<String, CommandMethod<*, *>>
    fun createJsBridge(
        jsBridgeManager: JsBridgeManager,
        url: String
    ): JsBridge

    fun getJsonCodec(): SettingItem2
    fun getJsModules(jsBridge2: JsBridge2): Map<String, HybridHandler>
    /**
     * The result is nullable, and the fallback implementation returns null unless a PatchProxy
     * redirect supplies a value; createShareDialog and createPanel follow the same rule.
     */
    fun getViewBridge(view: View): BridgeHandlerFactory?
    fun attachFragment(fragment: HybridFragment)
    fun detachFragment(fragment: HybridFragment)
    fun share2(shareInfo: JsEventData, activity: Activity)
    fun createShareDialog(
        context: Context,
        fragment: Fragment
    ): CalendarModule?

    fun createPanel(fragment: HybridFragment, activity: Activity?): StateListener?
}
