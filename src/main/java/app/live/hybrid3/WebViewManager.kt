/*
 * Implements the host that the hybrid browser layer calls into. It supplies the pages, dialogs,
 * launchers, presenters and permission handlers that layer asks for, and it also creates, tracks
 * and releases rounded WebViews. Building an instance registers two external method factories on
 * the shared browser service and adds a provider to its bridge service, all before any other
 * member runs. reset and recycle build WebView monitor settings from live config and apply them
 * through LegacyWebViewMonitorHelper. Every WebView created here is registered with one
 * RecordManager, which is built the first time getRecordManager is called.
 */
package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.bridge.handler.CalendarEventMethod
import app.hybrid.debugconsole.FullWebDialogFragment
import app.hybrid.debugconsole.BrowserFragment
import app.hybrid.debugconsole.ConsoleBuilder
import app.hybrid.debugconsole.HybridDialogBuilder
import app.hybrid.param3.CommonHybridParam
import app.hybrid.debugconsole.ToolbarDelegates
import app.hybrid.debugconsole.WebDialogFragment
import app.hybrid.webview.BrowserLauncher
import app.hybrid.webview.LiveBrowserLauncher
import app.hybrid.webview.RecordManager
import app.hybrid.webview.WebViewCreateTracker
import app.hybrid.webview.WebViewKeys
import app.hybrid.webview.WebViewPresenter
import app.jsbridge.LiveJsBridgeRegistry
import app.lifecycle.BaseDialogFragment
import app.live.jsinject.WebViewUtil
import app.monitor.MetricNames
import app.monitor.MonitorReporter
import app.monitor.util.MonitorStatusListener
import app.monitor.util.MonitorUtil
import app.ui.callback.HybridPage
import app.webview.monitor.NoOpMonitorDelegate
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper
import annie.hybrid.view.AnnieFragment
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.browser.webview.view.RoundRectWebView
import com.bytedance.android.live.browser.webview.view.RoundSecLinkRectWebView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.subjects.PublishSubject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 直播端 WebView 管理器
 */
class WebViewManager : WebViewHost {
    /**
     * Taken from the browser service singleton in init; the `!!` there throws if that service has
     * no bridge service.
     */
    lateinit var jsBridgeService: JsBridgeService
    /**
     * Open web dialogs that dismissAllWebDialogs closes. Iteration works on a snapshot, so a
     * dismiss callback that changes the list does not break the loop.
     */
    @JvmField
    val dialogs = CopyOnWriteArrayList<WebDialogFragment>()
    @JvmField
    val webViewRecords = LinkedHashMap<String, WebDialogFragment>()

    init {
        // Runs first because registerProvider below needs this field. Each subscribe() call has no
        // result or error handler, so failures are not seen here.
        jsBridgeService = BrowserServiceImpl.getInstance().jsBridgeService!!
        BrowserServiceImpl.getInstance().registerExternalMethodFactory(LiveHybridRouteProvider).subscribe()
        // The live business bridge methods (LiveJsBridgeRegistry) go on every bridge the same way.
        BrowserServiceImpl.getInstance().registerExternalMethodFactory(LiveJsBridgeRegistry).subscribe()
        jsBridgeService.registerProvider(LiveBridgeProvider).subscribe()
    }

    /**
     * Built on first access only, and shared by every WebView registered through getRecordManager.
     */
    private val lazyService = lazy { RecordManager() }


    /**
     * Passes serviceName, status and duration to MonitorReporter, always sending null in place of
     * `extra`.
     */
    object SlardarMonitorListener : MonitorStatusListener {
        override fun monitorStatusAndDuration(serviceName: String, status: Int, extra: JSONObject?, duration: JSONObject?) {
                MonitorReporter.reportStatus(serviceName, status, null, duration)
        }
    }

    /**
     * Keeps the context, permission stream and fragment so every create() call can build a new
     * CalendarEventMethod with a requester wrapping this provider.
     */
    class CalendarPermissionProvider(
        val context: Context,
        val permissionResponse: PublishSubject<Pair<Int, IntArray>>,
        val fragment: Fragment
    ) : BridgeHandlerFactory {
        override fun create(): BaseHybridHandler<*, *> {
            return CalendarEventMethod(context, CalendarPermissionRequester(this))
        }
    }


    /**
     * Copies the enable flag, switch set, common params and the inject, blank and jsb flags from
     * live config onto a fresh builder, then applies it.
     */
    override fun reset() {
        val config = LiveInitSettingKeys.get_LIVW_WEBVIEW_MONITOR_CONFIG()
        val builder = LegacyWebViewMonitorHelper.instance.buildConfig().setMonitorStatusListener(SlardarMonitorListener)
        builder.enable = config.webviewMonitorEnable
        builder.slardarSwitch = LiveInitSettingKeys.get_WEBVIEW_MONITOR_SLARDAR_SWITCH_SET()
        builder.commonParams = MonitorUtil.getCommonParams()
        builder.injectBrowser = config.webviewInjectBrowser
        builder.blank = config.webviewBlank
        builder.jsb = config.lynxJsb
        LegacyWebViewMonitorHelper.instance.onSettingsChanged(builder)
    }

    override fun appendCommonParams(url: String?): String {
        return WebViewUtil.appendLiveCommonParam(url)
    }


    override fun isSupportedUrl(url: String?): Boolean {
        // A null url is checked as an empty string.
        return WebViewKeys.WEB_VIEW_DOWNLOAD_CONFIG.value.isUrlAllowed(url.orEmpty())
    }


    override fun getWebPageInfo(): AnnieFragment {
        return ToolbarDelegates()
    }


    override fun createBrowserFragment(bundle: Bundle?): HybridPage {
        val sLiveHybrid = BrowserFragment().apply { arguments = bundle }
        return sLiveHybrid
    }

    override fun createFullScreenWebViewDialog(context: Context, url: String, fromLabel: String): BaseDialogFragment {
        return FullWebDialogFragment.Builder(url).withTitleBar(false).fromLabel(fromLabel).build()
    }


    override fun createWebViewRecord(
        activity: Activity?,
        listener: IBrowserService.d?,
        callback: IBrowserService.c?,
        sourceSpm: String?
    ): app.hybrid.webview.WebViewHost? {
        // `activity` must be non-null, or `!!` throws NullPointerException; a null sourceSpm
        // becomes "".
        return WebViewPresenter(activity!!, listener, callback, sourceSpm.orEmpty())
    }

    /**
     * Starts from the no-op delegate's settings, sets a fixed container label, and copies only the
     * enable flag and switch set before applying them.
     */
    override fun recycle() {
        val config = LiveInitSettingKeys.get_LIVW_WEBVIEW_MONITOR_CONFIG()
        val statusListener = NoOpMonitorDelegate.instance.getSettings()
                .apply { container = "webcast_cn_container" }
                .setMonitorStatusListener(WebMonitorListener)
        statusListener.enable = config.webviewMonitorEnable
        statusListener.slardarSwitch = LiveInitSettingKeys.get_WEBVIEW_MONITOR_SLARDAR_SWITCH_SET()
        LegacyWebViewMonitorHelper.instance.onSettingsChanged(statusListener)
    }

    override fun dismissAllWebDialogs() {
        // Dismisses every dialog, then clears the list so each dialog is dismissed only once.
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }

    override fun createPermissionRequester(
        context: Context?,
        permissionResponse: PublishSubject<Pair<Int, IntArray>>?,
        fragment: Fragment?
    ): BridgeHandlerFactory {
        // All three arguments must be non-null; any null throws NullPointerException before the
        // provider is built.
        return CalendarPermissionProvider(context!!, permissionResponse!!, fragment!!)
    }

    override fun createWebViewHolder(context: Context, url: String): BrowserLauncher {
        return LiveBrowserLauncher(context,url)
    }


    /**
     * Does the same forwarding as SlardarMonitorListener and is attached by recycle.
     */
    object WebMonitorListener : MonitorStatusListener {
        override fun monitorStatusAndDuration(serviceName: String, status: Int, extra: JSONObject?, duration: JSONObject?) {
                MonitorReporter.reportStatus(serviceName, status, null, duration)
        }
    }




    /**
     * The tracker times construction only, keyed by the context's class name, or "other" when
     * context is null. The view is then registered so RecordManager tracks it.
     */
    fun createRoundSecLinkWebView(context: Context?, content: String?): WebView {
        WebViewCreateTracker.start()
        val webView = RoundSecLinkRectWebView(context,content)
        WebViewCreateTracker.stop(context?.javaClass?.name ?: "other")
        getRecordManager().register(webView)
        return webView
    }

    fun createRoundWebView(context: Context?): WebView {
        WebViewCreateTracker.start()
        val webView = RoundRectWebView(context)
        WebViewCreateTracker.stop(context?.javaClass?.name ?: "other")
        getRecordManager().register(webView)
        return webView
    }


    /**
     * Destroys the view only when the release-on-destroy setting is on. Any exception is reported
     * with the view's url and the error text and is not rethrown.
     */
    fun releaseWebView(webView: WebView) {
        try {
            if (LiveConfigSettingKeys.LIVE_WEBVIEW_RELEASE_WHEN_DESTROY.value) {
                webView.destroy()
            }
        }catch (e : Exception){
            MonitorReporter.report(
                MetricNames.withErrorSuffix("webview_destroy_exception"),
                1,
                hashMapOf<String, Any>("url" to webView.url, "error_detail" to e.toString())
            )
        }
        // Runs in every case, even when destroy is skipped or fails, so the monitor always
        // detaches from the page.
        NoOpMonitorDelegate.instance.onPageDetached(webView)

    }

    override fun getRecordManager(): RecordManager {
        return lazyService.value
    }

    /**
     * Sets display mode to LYNX and adds the fallback url and load listener. buildWebDialog keeps
     * the builder's defaults.
     */
    override fun buildLynxDialog(url: String, fallbackUrl: String, loadListener: BrowserListener?): ConsoleBuilder {
        return HybridDialogBuilder(url).apply { setHybridType(CommonHybridParam.DisplayMode.LYNX) }
            .withFallbackScheme(fallbackUrl).setLoadListener(loadListener)
    }

    override fun buildWebDialog(url: String): ConsoleBuilder {
        return HybridDialogBuilder(url)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
