/*
 * Hosts one RoundRectWebView for a hybrid page and connects it to native code. The constructor
 * creates and configures the view, builds a JsbHost around it with the nested WebClient and
 * ChromeClient, and gives that host to both clients. Callers then use the WebViewHost methods:
 * loadUrl adds extra parameters only for allowed hosts, registerMethod and sendJsEvent go through
 * the JsbHost, and release tears down the bridge and the view. WebClient is an inner class that
 * shares the presenter's spmReporter, htmlState, pageId and errorCallback, so its page events feed
 * reporting, injected global props and the caller's error callback. Most methods first call
 * PatchProxy.proxy with their own id and return its result instead of running their body when
 * isSupported is true.
 */
package app.hybrid.webview

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.browser.webview.view.RoundRectWebView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseWebViewClient
import jsbridge.permission.CommandMethod
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.JsBridge2
import app.flags.LiveFeatureToggles
import app.flags.WebViewReleaser
import g.a.a.a.analytics.OfflineResources
import app.logging.LogUtils
import app.monitor.MetricNames
import app.monitor.MonitorReporter
import app.common.util.LocalTestUtils
import app.spm.DynamicSpmReporter
import app.spm.WebTracker
import app.live.hybrid3.JsBridgeService
import app.webview.resource.CacheManager
import g.a.a.b.l.containercache.ContainerCache
import app.jsbridge.call.DebugToolOverlay
import app.bridge.jsb.JsbHost
import app.bridge.jsb.WebCacheController
import app.webview.monitor.NoOpMonitorDelegate
import app.webview.url.PageUrlHelper
import app.props.GlobalPropsParams
import app.props.HybridParamUtil
import app.live.jsinject.UrlMatcher
import app.core.AppHolder
import app.core.ServiceLocator
import app.livehost.web.ExtraParamsSource
import java.util.Locale

/**
 * webHostClient is handed only to the WebClient as its page-finished callback. errorCallback is
 * kept on the presenter so both clients' error paths can reach it.
 */
class WebViewPresenter(
    activity: Activity,
    webHostClient: IBrowserService.d?,
    errorCallback: IBrowserService.c?,
    fromSpm: String
) : WebViewHost {
    /**
     * These two fields are passed to PatchProxy.proxy: changeQuickRedirect by the presenter's own
     * methods, and webClientChangeQuickRedirect by the WebClient callbacks.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var webClientChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Recreated on every loadUrl, so reports from later page events belong to the most recent
     * load; it stays null until the first loadUrl.
     */
    var spmReporter: DynamicSpmReporter? = null
    var errorCallback: IBrowserService.c? = null
    private val webViewClient: WebClient = WebClient(webHostClient)
    private val chromeClient: ChromeClient = ChromeClient()

    val fromSpm: String
    /**
     * Starts at 0 and is set to 1 by shouldInterceptRequest when an offline resource of type
     * text/html is served. onPageStarted copies it into globalProps.offline.
     */
    var htmlState = 0
    lateinit var h5Service: app.live.hybrid3.WebViewHost
    lateinit var jsBridgeService: JsBridgeService
    @JvmField
    var managerCallback: WebCacheController? = null
    var activity: Activity
    /**
     * Generated once per presenter and injected as globalProps.containerId on every page start.
     */
    var pageId: String? = null
    /**
     * Nullable because release may set it to null, after which getUrl returns an empty string and
     * reload does nothing.
     */
    private var webView: RoundRectWebView? = null
    private val manager: JsbHost

    init {

        this.errorCallback = errorCallback
        this.fromSpm = fromSpm
        this.activity = activity

        //生成当前WebView的id
        this.pageId = ContainerCache.generateId()

        // The presenter is passed to handleLoadEvent before its WebView exists, so the listener
        // must not use getWebView during this call.
        BrowserServiceImpl.getInstance().getComponent().webBridgeListener().handleLoadEvent(this)

        // Only the construction of the view is timed between start and stop, and the time is
        // recorded under the activity's class name.
        WebViewCreateTracker.start()
        // The view is built with the application context, not the activity. The activity is passed
        // separately to createJsbHost and SSWebSettings.
        webView = RoundRectWebView(AppHolder.application)
        WebViewCreateTracker.stop(activity.javaClass.name)
        webView?.isHorizontalScrollBarEnabled = false
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.mixedContentMode = 2
        h5Service.getRecordManager().register(webView)

        // The same webViewClient and chromeClient instances are installed through the JsbHost. The
        // following lines then give the host back to them, so they only see the manager after this
        // call returns.
        manager = jsBridgeService
            .createJsbHost(activity, webView!!, webViewClient, chromeClient, 1)
        // managerCallback is non-null here only if it was set before this line runs.
        if (managerCallback != null) {
            managerCallback!!.setManager(manager)
        }
        chromeClient.setManager(manager)
        // The WebClient keeps the host's JsBridge2 in its jsBridge field; the presenter does not
        // read it afterwards.
        webViewClient.jsBridge = manager.getJsBridge()
        // SSWebSettings applies its configuration, with layer type enabled, after the bridge host
        // has been created on the view.
        val settingsBuilder = SSWebSettings.create(activity)
        settingsBuilder.layerTypeEnabled = true
        settingsBuilder.configureWebView(webView)
        // setWebContentsDebuggingEnabled is static, so once either flag is on, debugging is
        // enabled for every WebView in the process.
        if (LocalTestUtils.isLocalTest() || WebViewKeys.WEB_VIEW_DEBUGGING.value) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun callHandler(url: String, args: Map<String, *>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, args), this, changeQuickRedirect, false, 6733).isSupported) return
        // args is forwarded unchanged as the event value, so a null map reaches callJs as null.
        sendJsEvent(url, args)
    }

    override fun getHybridView(): View {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 6726
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }
        return webView!!
    }

    override fun getUrl(): String {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 6725
            )
            // A missing view and a view with no URL yet both give an empty string. The error
            // callbacks compare failing URLs against this value.
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as String
            } else if (webView != null) {
                val url = webView!!.url
                url ?: ""
            } else {
                ""
            }
        }

    override fun getWebView(): WebView {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 6732
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as WebView
        }
        return webView!!
    }

    /**
     * Steps run in order: new reporter, allowed-host check, injection through UrlMatcher, a
     * loadurl reason, then the business-start notification. A failure in that last step is
     * reported to the monitor and does not propagate.
     */
    override fun loadUrl(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 6728).isSupported) return
        spmReporter = DynamicSpmReporter(
            "a100.b9001.a100",
            "WebViewRecord",
            fromSpm,
            mapOf(Pair("url", url))
        )
        var params: Map<String, String>? = null
        val uri = Uri.parse(url)
        val host = uri.host
        // A URL without a host, such as a bare path or an unparsable string, skips the allowlist
        // and passes null params.
        if (host != null) {
            // extra params are only added for allowed hosts and their subdomains
            val hosts: List<String> = jsBridgeService.getAllowedHosts()
            var allowed = false
            for (trustHost in hosts) {
                // Matches either the exact host or a subdomain. With allowed host example.com,
                // m.example.com passes through ".example.com", but badexample.com fails because
                // the leading dot is required.
                if (host == trustHost || host.endsWith(".$trustHost")) {
                    allowed = true
                    break
                }
            }
            if (allowed) {
                // Extra parameters come from the ExtraParamsSource service and only for allowed
                // hosts; every other host gets null.
                val source = ServiceLocator.getService(
                    ExtraParamsSource::class.java
                )
                params = source.getExtraParams(url)
            }
        }
        UrlMatcher.inject(url, webView, params)
        spmReporter?.reportReason("loadurl")
        // This exception is reported with position banner_business_start so it can be told apart
        // from release failures logged under the same metric name.
        try {
            UrlMatcher.notifyBusiness(webView, "live/business-start", null)
        } catch (e: Exception) {
            val paramMap: HashMap<String, Any?> = hashMapOf(Pair("url", url))
            paramMap["error_detail"] = e.toString()
            paramMap["position"] = "banner_business_start"
            MonitorReporter.report(
                MetricNames.withErrorSuffix("webview_destroy_exception"),
                0,
                paramMap
            )
        }
    }

    override fun <P, R> registerMethod(name: String, method: CommandMethod<P, R>) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, method), this, changeQuickRedirect, false, 6720)
                .isSupported
        ) return
        manager.registerMethod(name, method)
    }

    override fun registerMethod(name: String, provider: BaseHybridHandler.BridgeHandlerFactory) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, provider), this, changeQuickRedirect, false, 6721)
                .isSupported
        ) return
        manager.registerMethod(name, provider)
    }

    /**
     * The bridge host is released first, so JS calls and sendJsEvent stop before the view is
     * notified and torn down.
     */
    override fun release() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6735).isSupported) return
        manager.release()
        try {
            UrlMatcher.notifyBusiness(webView, "live/business-end", null)
            // With the image-optimization toggle on, WebViewReleaser takes the view and the
            // reference is cleared. Otherwise the view is destroyed only when the
            // release-on-destroy setting is true and is kept in both cases.
            if (LiveFeatureToggles.isImageOptEnabled()) {
                WebViewReleaser.release(webView)
                webView = null
            } else {
                if (LiveConfigSettingKeys.LIVE_WEBVIEW_RELEASE_WHEN_DESTROY.value) {
                    webView?.destroy()
                }
            }
        } catch (e: Exception) {
            val paramMap = HashMap<String, Any>()
            paramMap["url"] = webView!!.url
            paramMap["error_detail"] = e.toString()
            MonitorReporter.report(
                MetricNames.withErrorSuffix("webview_destroy_exception"),
                0,
                paramMap
            )
            // A failed release is reported to the monitor and also recorded as a result on the
            // current spm reporter, if one exists.
            spmReporter?.reportResult("release error")
        }

    }

    override fun reload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6734).isSupported) return
        if (webView != null) {
            webView!!.reload()
        }
    }

    override fun <T> sendJsEvent(eventName: String, value: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, value), this, changeQuickRedirect, false, 6730)
                .isSupported
        ) return
        // Events are dropped silently once the JsbHost's jsContext reports itself destroyed.
        if (!manager.jsContext.isDestroyed) manager.jsContext
            .callJs(eventName, value)
    }

    override fun getBridge(): JsbHost {
        return this.manager
    }

    /**
     * Assigns the JSON form of the params to window.__globalProps through evaluateJavascript and
     * only logs when there is no view. It is called from WebClient.onPageStarted on each
     * navigation.
     */
    private fun injectionGlobalProps(globalProps: GlobalPropsParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(globalProps), this, changeQuickRedirect, false, 6722)
                .isSupported
        ) return
        if (webView == null) {
            LogUtils.info("WebViewRecord", "injectionGlobalProps: webView is null")
        } else {
            val script = "javascript:window.__globalProps=${HybridParamUtil.toJsonString(globalProps)}"
            LogUtils.info("WebViewRecord", "injectionGlobalProps: evaluateJavascript")
            webView?.evaluateJavascript(script, null)
        }
    }

    /**
     * Forwards geolocation prompts and progress to other handlers and ignores custom views and
     * console messages. The manager is only available after the presenter's constructor calls
     * setManager.
     */
    class ChromeClient : WebChromeClient() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private var manager: JsbHost? = null

        fun setManager(manager: JsbHost) {

            if (PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 6710)
                    .isSupported
            ) return
            this.manager = manager
        }

        /**
         * Both overrides are empty, so fullscreen custom views and console messages from the page
         * are ignored.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {}
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(origin, callback),
                    this,
                    changeQuickRedirect,
                    false,
                    6709
                ).isSupported
            ) return
            // When no manager is set, the prompt callback is never invoked, so the page gets no
            // answer.
            if (manager != null) {
                manager!!.setGeolocationPermission(origin, callback)
            }
        }

        override fun onGeolocationPermissionsHidePrompt() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6711)
                    .isSupported
            ) return
            // Hiding the prompt clears the manager's state, pairing with the show handler above.
            if (manager != null) {
                manager!!.clearState()
            }
        }

        override fun onProgressChanged(view: WebView?, progress: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, progress),
                    this,
                    changeQuickRedirect,
                    false,
                    6708
                ).isSupported
            ) return
            super.onProgressChanged(view, progress)
            // Progress is forwarded to whatever delegate NoOpMonitorDelegate resolves, after the
            // default handling.
            NoOpMonitorDelegate.instance.resolveDelegate().onProgressChanged(view, progress)
        }

    }

    /**
     * Inner class so its callbacks can read and write the presenter's reporter, htmlState, pageId,
     * activity and errorCallback. pageCallback is the webHostClient passed to the presenter.
     */
    inner class WebClient(private val pageCallback: IBrowserService.d?) : BaseWebViewClient() {
        var jsBridge: JsBridge2? = null
        /**
         * Both times are wall-clock milliseconds. A page that starts at 1000 and finishes at 1450
         * is tracked with a duration of 450.
         */
        private var pageStartTime = 0L
        private var pageFinishTime = 0L

        override fun onPageFinished(view: WebView?, url: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, url),
                    this,
                    WebViewPresenter.webClientChangeQuickRedirect,
                    false,
                    6715
                ).isSupported
            ) {
                return
            }
            super.onPageFinished(view, url)
            spmReporter?.reportReason("onPageFinished")
            NoOpMonitorDelegate.instance.resolveDelegate().onPageFinished(view, url)
            // With a null view, only the reporter and the monitor delegate see the finish, and the
            // host callback and trackers are skipped.
            if (view != null) {
                if (pageCallback != null) {
                    pageCallback.onPageFinished(view, url)
                }
                WebTracker.trackPageLoaded(
                    url,
                    HybridParamUtil.getCurrentRoomId()?.toString(),
                    "WebViewRecord",
                    WebTracker.TrackerType.WEB
                )
                pageFinishTime = System.currentTimeMillis()
                WebTracker.trackPageDuration(
                    url,
                    HybridParamUtil.getCurrentRoomId()?.toString(),
                    "WebViewRecord",
                    pageFinishTime - pageStartTime,
                    WebTracker.TrackerType.WEB
                )
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, url, favicon),
                    this,
                    WebViewPresenter.webClientChangeQuickRedirect,
                    false,
                    6714
                ).isSupported
            ) return
            spmReporter?.reportReason("onPageStarted")
            // Recorded before super runs and before global props are injected, so the tracked
            // duration covers all of onPageStarted's own work.
            pageStartTime = System.currentTimeMillis()
            PageUrlHelper.setStartUrl(view, url)
            super.onPageStarted(view, url, favicon)
            // The common params are built for the starting URL. location, offline and containerId
            // are then overwritten when the params are non-null.
            val globalProps =
                HybridParamUtil.buildCommonParams(activity, null, true, url)
            if (globalProps != null) {
                if (url != null) {
                    globalProps.location = url
                }
                globalProps.offline = htmlState
                globalProps.containerId = pageId.orEmpty()
            }
            // Called even when buildCommonParams returns null, in which case the null params are
            // serialised.
            injectionGlobalProps(globalProps)
            NoOpMonitorDelegate.instance.resolveDelegate().onPageStarted(view, url, favicon)
        }

        // http状态码报错时的报错回调
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, request, errorResponse),
                    this,
                    WebViewPresenter.webClientChangeQuickRedirect,
                    false,
                    6713
                ).isSupported
            ) {
                return
            }
            super.onReceivedHttpError(view, request, errorResponse)
            val statusCode = errorResponse?.statusCode
            // Only 404 responses are handled, and other status codes are ignored.
            if (statusCode == 404) {
                //http error:404
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request != null) {
                    val failedUrl = request.url?.toString()
                    if (failedUrl != null && failedUrl.endsWith(this@WebViewPresenter.getUrl())) {
                        val errorMsg = "http error:$statusCode"
                        if (errorCallback != null) {
                            errorCallback!!.onReceivedError(webView!!, this@WebViewPresenter.getUrl(), errorMsg)
                        }
                        spmReporter?.reportResult("onReceivedHttpError")
                    }
                }
            }
        }

        //发生错误时的回调
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, errorCode, description, failingUrl),
                    this,
                    WebViewPresenter.webClientChangeQuickRedirect,
                    false,
                    6716
                ).isSupported
            ) return
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From API 23 the request-based overload below handles errors, so this legacy overload
            // only reports and calls back on older devices.
            if (Build.VERSION.SDK_INT >= 23) {
                return
            }
            spmReporter?.reportResult("onReceivedError")
            val errorMsg = "errorCode:$errorCode description:$description"
            if (errorCallback != null) {
                errorCallback!!.onReceivedError(webView!!, this@WebViewPresenter.getUrl(), errorMsg)
            }
        }

        //新版本方法 <6.0 参数为(WebView view, int errorCode, String description,String failingUrl)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        request,
                        error
                    ),
                    this, WebViewPresenter.webClientChangeQuickRedirect, false, 6712
                ).isSupported
            ) return
            super.onReceivedError(view, request, error)
            // Uses the same main-page check as onReceivedHttpError. errorMsg is empty when error
            // is null. The error is still passed to WebTracker for every failing request, matched
            // or not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request != null) {
                val failingUrl = request.url?.toString()
                if (failingUrl != null && failingUrl.endsWith(this@WebViewPresenter.getUrl())) {
                    val errorMsg =
                        if (error == null) "" else ("errorCode:" + error.errorCode + "  description:" + error.description)
                    if (errorCallback != null) {
                        errorCallback!!.onReceivedError(webView!!, this@WebViewPresenter.getUrl(), errorMsg)
                    }
                    spmReporter?.reportResult("onReceivedError")
                }
            }

            //track error
            WebTracker.trackError(
                this@WebViewPresenter.getUrl(),
                HybridParamUtil.getCurrentRoomId()?.toString(), "WebViewRecord",
                WebTracker.TrackerType.WEB, error
            )
        }

        /**
         * super gets the first chance to claim the URL. After that, empty-scheme, about, http and
         * https URLs stay in the WebView, and any other scheme goes to the room action handler,
         * whose boolean is returned.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(view, url),
                this,
                WebViewPresenter.webClientChangeQuickRedirect, false, 6718
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true
            }
            try {
                val uri = Uri.parse(url)
                val scheme: String =
                if (uri.scheme == null) "" else uri.scheme!!.lowercase(Locale.getDefault())
                if (TextUtils.isEmpty(scheme)) {
                    return false
                }
                if ("about" == scheme) {
                    return false
                }
                return if (scheme == "https" || scheme == "http") {
                    //普通 h5
                    false
                } else {
                    // For a URL such as mailto:x, the handler decides whether the navigation is
                    // consumed. A false result lets the WebView try to load it.
                    ServiceLocator.getService(IRoomService::class.java)
                        .actionHandler()
                        .handle(view!!.context, url)
                }
            } catch (e: Exception) {
                // Any exception from parsing or from the handler is reported with the URL and
                // logged, and the method then falls through to return false.
                if (spmReporter != null) {
                    spmReporter!!.reportResultWithArgs(
                        "shouldOverrideUrlLoading error",
                        mapOf(
                            Pair("override_url", url ?: "")
                        ),
                        -2
                    )
                }
                Logger.w("TAG", "view url $url exception: $e")
            }
            return false
        }

        /**
         * Responses are tried in order: offline resources, then CacheManager, then the default.
         * The first non-null response is returned.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(view, url),
                this,
                WebViewPresenter.webClientChangeQuickRedirect,
                false,
                6717
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as WebResourceResponse?
            }
            // offline resources first; an offline html page marks the page as offline
            if (!TextUtils.isEmpty(url) && LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.value
                && DebugToolOverlay.isDebugOn()
            ) {
                // Offline lookup runs only for a non-empty URL when the offline setting and
                // DebugToolOverlay.isDebugOn() are both true.
                val interceptResp: WebResourceResponse? =
                    OfflineResources.interceptRequest(view, url)
                if (interceptResp != null) {
                    // Only an HTML response sets htmlState to 1, and nothing here resets it.
                    // Scripts or images served offline leave it unchanged.
                    if (TextUtils.equals("text/html", interceptResp.mimeType)) {
                        htmlState = 1
                    }
                    return interceptResp
                }
            }
            // CacheManager is consulted for every request that offline resources did not answer,
            // including when offline lookup was skipped.
            val response: WebResourceResponse? =
                CacheManager.instance.resolve(
                    url,
                    view
                )
            return if (response != null) {
                response
            } else super.shouldInterceptRequest(view, url)
        }

    }
}
