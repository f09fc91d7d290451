/*
 * Implements BridgeService by delegation. Each method first offers its arguments to
 * PatchProxy.proxy and, if the returned PatchProxyResult reports isSupported, returns that result;
 * for Unit methods it simply stops there. Otherwise it looks up the BridgeService in
 * ServiceLocator and calls the same method with the same arguments. The lookup is repeated on
 * every call and nothing is cached, so a BridgeService registered later takes effect on the next
 * call. With nothing registered, calls land on NoOpBridgeService.
 */
package app.service.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.module.CalendarModule
import app.service2.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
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

// Forwards every call to the BridgeService currently resolved by ServiceLocator
object BridgeServiceProxy : BridgeService {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1585)
        if (patchRedirect.isSupported) {
            // Only the Map type is checked at runtime. A redirect result with the wrong key or
            // value types fails later, where its entries are read, not here.
            return patchRedirect.result as Map<String, BridgeMethod<out BaseHybridHandler<*, *>>>
        }
        // Example: with no BridgeService registered, ServiceLocator fills its defaults on this
        // first miss and returns NoOpBridgeService. That service then yields its fallback map for
        // the fragment.
        return ServiceLocator.getService(BridgeService::class.java).getJsBridgeMethods(fragment)
    }

    override fun getJsMethods(jsBridge2: JsBridge2): Map<String, CommandMethod<*, *>> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1587)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Map<String, CommandMethod<*, *>>
        }
        return ServiceLocator.getService(BridgeService::class.java).getJsMethods(jsBridge2)
    }

    override fun getJsEvents(jsBridge2: JsBridge2): Map<String, BridgeHandlerFactory> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1586)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Map<String, BridgeHandlerFactory>
        }
        return ServiceLocator.getService(BridgeService::class.java).getJsEvents(jsBridge2)
    }

    override fun createJsBridge(
        jsBridgeManager: JsBridgeManager,
        url: String
    ): JsBridge {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                jsBridgeManager,
                url
            ), this, changeQuickRedirect, false, 1588
        )
        if (patchRedirect.isSupported) {
            return patchRedirect.result as JsBridge
        }
        // The manager and url are passed through unchanged. The fallback service ignores both and
        // returns a new EmptyJsBridge.
        return ServiceLocator.getService(BridgeService::class.java)
            .createJsBridge(jsBridgeManager, url)
    }

    override fun getJsonCodec(): SettingItem2 {
        // The method takes no arguments, so an empty array is passed. The fallback service answers
        // with a new GsonCodec on each call.
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1595)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as SettingItem2
        }
        return ServiceLocator.getService(BridgeService::class.java).getJsonCodec()
    }

    override fun getJsModules(
        jsBridge2: JsBridge2
    ): Map<String, HybridHandler> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1592)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Map<String, HybridHandler>
        }
        return ServiceLocator.getService(BridgeService::class.java).getJsModules(jsBridge2)
    }

    override fun createShareDialog(
        context: Context,
        fragment: Fragment
    ): CalendarModule? {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                context,
                fragment
            ), this, changeQuickRedirect, false, 1591
        )
        if (patchRedirect.isSupported) {
            // The cast target is nullable, so a redirect may return null, just as the fallback
            // service does.
            return patchRedirect.result as CalendarModule?
        }
        return ServiceLocator.getService(BridgeService::class.java)
            .createShareDialog(context, fragment)
    }

    override fun createPanel(
        fragment: HybridFragment,
        activity: Activity?
    ): StateListener? {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                fragment,
                activity
            ), this, changeQuickRedirect, false, 1597
        )
        if (patchRedirect.isSupported) {
            return patchRedirect.result as StateListener?
        }
        return ServiceLocator.getService(BridgeService::class.java).createPanel(fragment, activity)
    }

    override fun getViewBridge(view: View): BridgeHandlerFactory? {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 1589)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as BridgeHandlerFactory?
        }
        return ServiceLocator.getService(BridgeService::class.java).getViewBridge(view)
    }

    override fun attachFragment(fragment: HybridFragment) {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1590)
        // A Unit method has no result to return, so a supported redirect replaces the forwarding
        // call entirely.
        if (!patchRedirect.isSupported) {
            ServiceLocator.getService(BridgeService::class.java).attachFragment(fragment)
        }
    }

    override fun detachFragment(fragment: HybridFragment) {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1594)
        if (!patchRedirect.isSupported) {
            // The proxy keeps no record of attached fragments. Attach and detach are forwarded
            // independently, and pairing them is left to the resolved service.
            ServiceLocator.getService(BridgeService::class.java).detachFragment(fragment)
        }
    }

    override fun share2(shareInfo: JsEventData, activity: Activity) {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(shareInfo, activity), this, changeQuickRedirect, false, 1593)
        if (!patchRedirect.isSupported) {
            ServiceLocator.getService(BridgeService::class.java).share2(shareInfo, activity)
        }
    }
}
