package app.live.hybrid3

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.accessibility.core.bridge.JsBridgeManager as PageBridgeManager
import app.accessibility.core.data.provider.PluginProvider
import app.bridge.jsb.BridgeApi
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.bridge.jsb.ManagerRegistry
import app.bridge.BridgeRegistryImpl
import app.core.ServiceLocator
import app.container.Container
import app.services.readable.JsBridgeHandler
import app.live.data.HybridStateObserver
import com.bytedance.android.live.browser.BrowserServiceImpl
import app.hybrid.debugconsole.BaseConsoleFragment
import app.livehost.web.ExtraParamsSource
import app.webview.jsb.permission.JsbPermissionChecker
import app.jsbridge.JsBridgeManager
import app.jsbridge2.JsBridgeProxy
import hybrid.bridge.BridgeMethod
import com.google.gson.Gson
import io.reactivex.Observable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import org.json.JSONObject

/**
 * The live SDK's JS bridge service, which the browser component hands to the browser service and
 * ConfigInitializer: it puts its methods on each bridge manager that the containers set up.
 */
interface JsBridgeService {
    /** Called once ConfigInitializer has registered the hybrid configs and services. */
    fun onInitialized()

    /** Puts the live methods on a newly set up bridge manager. */
    fun onInit(jsBridgeManager: JsBridgeManager)

    /** The bridge method that a native view inside a page offers. */
    fun createViewMethod(view: View): BaseHybridHandler<*, *>

    /** The live event handlers of a page's bridge, by name. */
    fun getJsEvents(jsBridge: JsBridge2): Map<String, BaseHybridHandler.BridgeHandlerFactory>

    /** The live methods of a page's bridge, by name. */
    fun getJsMethods(jsBridge: JsBridge2): Map<String, CommandMethod<*, *>>

    /** The live bridge methods of a hybrid fragment, by name. */
    fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>>

    fun createCloseMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory

    fun createCloseAndOpenMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory

    fun createJsbHost(activity: Activity, webView: WebView, webViewClient: WebViewClient, chromeClient: WebChromeClient, containerType: Int): JsbHost {
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
        // The page's call core: the safe hosts' pages may call the private methods, the server's
        // config names the other hosts'.
        val bridge = JsBridge2(webView, JsBridge2.create(null).apply {
            safeHosts = getAllowedHosts()
            disableAllPermissionCheck = JsbPermissionChecker.instance.isPermissionCheckDisabled()
        })
        bridge.setEventSender { name, data ->
            val detail = if (data == null) "null" else Gson().toJson(data)
            val script = "window.dispatchEvent(new CustomEvent(${JSONObject.quote(name)}, {detail: $detail}));"
            webView.post { webView.evaluateJavascript(script, null) }
        }
        // The registered bridge callback (JsBridgeListener, once ConfigInitializer ran) puts the
        // live methods on the new bridge.
        JsBridgeProxy.register(bridge)
        val manager = PageBridgeManager(activity, bridge)
        BridgeRegistryImpl.registerManager(manager)
        return ManagerRegistry.ManagerProxy(manager)
    }

    /** The bridge of a Lynx page shown in a container: as [createForActivity], in the container's activity. */
    fun createForContainer(container: Container, handler: JsBridgeHandler, containerType: Int): JsbHost =
        createForActivity(container.currentActivity ?: handler.activity, handler, containerType)

    /** The bridge of a Lynx page: events for the page go to the handler's Lynx view. */
    fun createForActivity(activity: Activity, handler: JsBridgeHandler, containerType: Int): JsbHost {
        val bridge = JsBridge2(null)
        bridge.setEventSender { name, data -> handler.sendEvent(name, data) }
        JsBridgeProxy.register(bridge)
        val manager = PageBridgeManager(activity, bridge)
        BridgeRegistryImpl.registerManager(manager)
        return ManagerRegistry.ManagerProxy(manager)
    }

    /**
     * The state session behind a page's bridge (BridgeService.createJsBridge): a new state observer,
     * which the browser component sets up as it is made; its methods go to the page's manager.
     */
    fun createBridgeContext(url: String, jsBridgeManager: PageBridgeManager): BridgeApi.BridgeSession =
        HybridStateObserver()

    /** Sends the event to the pages of every bridge the browser service has attached. */
    fun <T> sendEventToAllJsBridges(eventName: String, data: T) {
        BrowserServiceImpl.getInstance().sendEventToAllJsBridges(eventName, data)
    }

    fun getAllowedHosts(): List<String> =
        ServiceLocator.getService(ExtraParamsSource::class.java)?.getSafeDomains().orEmpty()

    fun registerProvider(provider: PluginProvider): Observable<Unit> = Observable.create { emitter ->
        BridgeRegistryImpl.registerFactory(provider)
        emitter.setCancellable { BridgeRegistryImpl.unregisterFactory(provider) }
        emitter.onNext(Unit)
    }

    fun registerExternalMethodFactory(factory: ComponentRegistry): Observable<Unit> =
        BrowserServiceImpl.getInstance().registerExternalMethodFactory(factory)
}
