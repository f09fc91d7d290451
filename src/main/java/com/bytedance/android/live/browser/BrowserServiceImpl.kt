package com.bytedance.android.live.browser

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import annie.AnnieLauncher
import app.browser.injection.BrowserComponent
import app.browser.injection.LynxBridgeHolder
import app.browser.injection.ModuleHolder
import app.browser.injection.PopupBridgeHolder
import app.browser.injection.WebBridgeHolder
import app.services.provider.LynxServiceModule
import app.bridge.jsb.BridgeApi
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.core.ServiceLocator
import app.hybrid.HybridView
import app.hybrid.component.HybridCard
import app.hybrid.debugconsole.ConsoleBuilder
import app.view.BaseWebViewClient
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment
import app.hybrid.webview.BrowserLauncher
import app.bridge.jsb.WebCacheController
import app.live.hybrid3.BrowserListener
import app.ui.callback.HybridPage
import app.live.hybrid3.ConfigInitializer
import app.live.hybrid3.JsBridgeService
import app.live.hybrid3.LynxService
import app.live.hybrid3.LynxThreadStrategy
import app.live.hybrid3.WebViewHost
import com.bytedance.android.live.browser.webview.WebHybridView
import dagger.Lazy
import io.reactivex.Observable
import jsbridge.permission.CommandMethod
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The browser service of the live SDK. The web and Lynx containers attach the JS bridge of each
 * page they open and detach it when the page is released; the external method factories that
 * widgets register are put on every attached bridge, and events go to all of them.
 * app.core.ServiceLocator creates it by name (com.bytedance.android.live.misc.sv.impl.IBrowserService$$Impl).
 */
open class BrowserServiceImpl : IBrowserService {

    private val bridges = CopyOnWriteArrayList<JsbHost>()

    private val factories = CopyOnWriteArrayList<ComponentRegistry>()

    val dialogTracker = WebDialogTracker()

    /** The host's XBridge method classes, added through addXBridgeList. */
    val xBridgeList = CopyOnWriteArrayList<Class<*>>()

    // The browser component's services, handed over by BrowserComponent.injectBrowserService.
    var prefetchProcessor: WebCacheController? = null

    var jsBridgeService: JsBridgeService? = null

    var h5Service: WebViewHost? = null

    var lynxService: LynxService? = null

    var stateObservingService: Lazy<BridgeApi>? = null

    private var component: BrowserComponent? = null

    /**
     * The browser component, made on first use; making it hands this service the component's parts
     * (injectBrowserService), with which ConfigInitializer then sets up the hybrid containers. The component is kept before that, so parts made meanwhile that ask
     * for it get the same one.
     */
    @Synchronized
    fun getComponent(): BrowserComponent {
        component?.let { return it }
        val builder = BrowserComponent.Builder(ModuleHolder())
        builder.popupBridgeHolder = PopupBridgeHolder()
        builder.webBridgeHolder = WebBridgeHolder()
        builder.bidPanel = LynxServiceModule()
        builder.lynxBridgeHolder = LynxBridgeHolder()
        val made = BrowserComponent(builder, ModuleHolder())
        component = made
        made.injectBrowserService(this)
        // The hybrid containers' configs and services (Annie, Lynx) are set up with the parts just handed over.
        ConfigInitializer.initialize(checkNotNull(jsBridgeService), checkNotNull(lynxService), checkNotNull(h5Service))
        return made
    }

    fun attachBridge(bridge: JsbHost) {
        if (bridges.addIfAbsent(bridge)) {
            factories.forEach { install(it, bridge) }
        }
    }

    fun detachBridge(bridge: JsbHost) {
        bridges.remove(bridge)
    }

    override fun registerExternalMethodFactory(factory: ComponentRegistry): Observable<Unit> {
        return Observable.create { emitter ->
            factories.add(factory)
            bridges.forEach { install(factory, it) }
            // Disposing stops the factory from reaching bridges opened later.
            emitter.setCancellable { factories.remove(factory) }
            emitter.onNext(Unit)
        }
    }

    override fun <T> sendEventToAllJsBridges(eventName: String, data: T) {
        bridges.forEach { it.sendJsEvent(eventName, data) }
    }

    override fun dismissAllWebDialogs() {
        dialogTracker.dismissAll()
    }

    override fun filterRequestUrl(url: String?): String {
        val trimmed = url?.trim().orEmpty()
        return if (trimmed.isEmpty() || trimmed.startsWith("/")) trimmed else "/$trimmed"
    }

    override fun tryInitEnvIfNeeded(context: Context) {
        getComponent()
        lynxService?.tryInitEnvIfNeeded(context)
    }

    override fun initPrefetch() {
        getComponent()
        prefetchProcessor?.init()
    }

    /**
     * The view's bridge is attached here, so the registered method factories and the events sent
     * to all bridges reach its page; releasing the view detaches it.
     */
    override fun createHybridView(
        activity: Activity,
        width: Int,
        url: String,
        isTransparent: Boolean,
        threadStrategy: LynxThreadStrategy,
        listener: BrowserListener?
    ): HybridView {
        val view = WebHybridView(activity, width, url, isTransparent, threadStrategy, listener)
        val bridge = view.getBridge()
        attachBridge(bridge)
        view.onRelease = { detachBridge(bridge) }
        return view
    }

    /**
     * The Lynx container's view (LynxHostView) with its bridge attached as for createHybridView;
     * null when there is no Lynx service or the view cannot be made.
     */
    /** The web page fragment, made by the component's H5 service. */
    override fun createBrowserFragment(bundle: Bundle?): HybridPage {
        getComponent()
        return h5Service!!.createBrowserFragment(bundle)
    }

    /** The Lynx page fragment, made by the component's Lynx service; null without one. */
    override fun createLynxFragment(context: Context, bundle: Bundle, listener: BrowserListener?): Fragment? {
        getComponent()
        return lynxService?.createLynxFragment(context, bundle, listener)
    }

    override fun createLynxView(
        activity: Activity,
        width: Int,
        url: String,
        loadTaro: Boolean,
        threadStrategy: LynxThreadStrategy,
        listener: BrowserListener?
    ): HybridView? {
        getComponent()
        val view = runCatching {
            lynxService?.createLynxView(activity, width, threadStrategy, listener, url) as? HybridView
        }.getOrNull() ?: return null
        val bridge = view.getBridge()
        attachBridge(bridge)
        return view
    }

    /** A web hybrid view (as createHybridView makes it) whose page finish and errors go to the listeners. */
    override fun createWebViewRecord(
        activity: Activity,
        pageFinishedListener: IBrowserService.PageFinishedListener?,
        receivedErrorListener: IBrowserService.ReceivedErrorListener?
    ): HybridView {
        return createHybridView(activity, -1, "", false, LynxThreadStrategy.ALL_ON_UI, object : BrowserListener() {
            override fun onUrlLoaded(view: View, url: String) {
                pageFinishedListener?.onPageFinished(view as WebView, url)
            }

            override fun onReceiveError(lynxView: View, msg: String?) {
                val webView = lynxView as WebView
                receivedErrorListener?.onReceivedError(webView, webView.url ?: "", msg ?: "")
            }
        })
    }

    /** The web container (h5Service, set by BrowserComponent) makes the page's launcher. */
    override fun buildFullScreenWebPage(context: Context, url: String): BrowserLauncher =
        checkNotNull(getComponent().let { h5Service }) { "no web container" }.createWebViewHolder(context, url)

    override fun buildLynxDialog(url: String, fallbackUrl: String, loadListener: BrowserListener?): ConsoleBuilder =
        checkNotNull(getComponent().let { h5Service }) { "no web container" }.buildLynxDialog(url, fallbackUrl, loadListener)

    override fun buildWebDialog(url: String): ConsoleBuilder =
        checkNotNull(getComponent().let { h5Service }) { "no web container" }.buildWebDialog(url)

    /** Annie makes the hybrid pages; without a client the page gets the plain no-op listener. */
    override fun getHybridCard(context: Context, uri: Uri, client: BaseWebViewClient?): HybridCard =
        AnnieLauncher.createLoadFragment(context, uri, client ?: BaseWebViewClient(), 0)

    override fun getHybridFragment(context: Context, uri: Uri, client: BaseWebViewClient?): HybridFragment =
        AnnieLauncher.createLynxFragment(uri, client ?: BaseWebViewClient(), null)

    override fun showHybridDialog(context: Context, uri: Uri, client: BaseWebViewClient?): BaseDialog? =
        AnnieLauncher.createPopupDialog(context, uri, client ?: BaseWebViewClient())

    override fun addXBridgeList(classList: java.util.ArrayList<Class<*>>) {
        xBridgeList.addAllAbsent(classList)
    }

    override fun getCacheByScheme(url: String): Map<String, Any>? {
        getComponent()
        return prefetchProcessor?.getCacheByScheme(url)
    }

    override fun prefetch(url: String) {
        getComponent()
        prefetchProcessor?.prefetch(url)
    }

    @Suppress("UNCHECKED_CAST")
    private fun install(factory: ComponentRegistry, bridge: JsbHost) {
        factory.getProviders(bridge).forEach { (name, provider) -> bridge.registerMethod(name, provider) }
        factory.getHandlers(bridge).forEach { (name, method) -> bridge.registerMethod(name, method as CommandMethod<Any?, Any?>) }
        factory.getAdapters(bridge).forEach { (name, handler) -> bridge.addJsListener(name, handler) }
    }

    companion object {
        @JvmStatic
        fun getInstance(): BrowserServiceImpl =
            ServiceLocator.getService(IBrowserService::class.java) as BrowserServiceImpl
    }
}
