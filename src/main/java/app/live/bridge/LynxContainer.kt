/*
 * Wraps one LynxView as a page container: it builds the view once in the constructor, then loads
 * pages into it, bridges calls to page scripts, and resolves the resources the page asks for.
 * Construction runs in declaration order: it injects dependencies, picks a bridge host, registers
 * bridge methods, subscribes to user changes and builds the view with LynxClient attached. Each
 * loadPage call may decide to fall back instead of rendering; otherwise it reads offline template
 * bytes, verifies them and rebuilds global props into the shared pageState. Finally it renders
 * either from those bytes or from the URL. LynxClient turns view events into observer and
 * pageCallback calls. release tears everything down and flushes pendingMetrics.
 */
package app.live.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.common.image.currentMessageManager
import app.services2.ContainerConfig
import app.live.uplink.GsonHolder
import app.flags.LiveFeatureToggles
import app.host.web.IHostWebView
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.WebViewHost
import app.live.hybrid3.JsBridgeService
import app.live.hybrid3.LynxThreadStrategy
import app.hybrid.callback.HybridViewListener
import app.jsbridge.call.DebugToolOverlay
import app.bridge.jsb.JsbHost
import app.bridge.jsb.WebCacheController
import app.props.GlobalPropsParams
import app.props.HybridParamUtil
import app.services2.ServiceLocator
import app.services2.TemplateHost
import app.live.hybrid3.LynxMaps
import app.lynx.appinit.AppContextInitializer
import app.services.readable.JsBridgeHandler
import app.lynx.monitor.LynxPageMonitor
import app.services.event.LynxErrorReporter
import app.services.event.LynxErrorReporter.FallbackReason
import app.services.event.LynxErrorReporter.LynxErrorCode
import app.lynx.group.LynxGroupManager
import app.services.config.PageState
import app.live.bridge.RealTimeNumListener
import app.live.stats.EventTracker
import app.container.Container
import app.core.ServiceManager
import app.util.ListUtils
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.lynx.bridge.LiveLynxBridgeModule
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.JsonObject
import com.lynx.tasm.LynxView
import com.meituan.robust.ChangeQuickRedirect
import com.lynx.tasm.TemplateData
import g.r.f.k_2
import io.reactivex.disposables.Disposable
import java.io.File
import java.net.URI
import javax.inject.Inject
import jsbridge.permission.CommandMethod
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import g.a.a.a.analytics.OfflineResources
import message.type.MessageType
import org.json.JSONArray

/**
 * The constructor parameters feed the init blocks. width at zero or below, or null, means full
 * screen width. sourceUrl, when not blank, is preferred over url for reading query options.
 * reloadOnInit loads url at the end of construction.
 */
class LynxContainer(
    activity: Activity,
    private val containerParams: Container? = null,
    url: String = "",
    width: Int? = -1,
    private val threadStrategy: LynxThreadStrategy = LynxThreadStrategy.ALL_ON_UI,
    sourceUrl: String? = "",
    private var pageCallback: BrowserListener?,
    reloadOnInit: Boolean = false,
    private var hybridViewListener: HybridViewListener? = null
) : ContainerConfig {
    /**
     * Must be assigned before the jsBridgeManager initializer reads it. Accessing a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var jsBridgeService: JsBridgeService

    @Inject
    lateinit var webViewHost: WebViewHost

    @JvmField
    @Inject
    var webCacheController: WebCacheController? = null

    /**
     * Rebuilt on every loadPage and null until the first one, so onUserChanged has no effect
     * before then.
     */
    private var globalProps: GlobalPropsParams? = null
    /**
     * Lazy, so release can check isInitialized and avoid creating a Handler only to clear it.
     */
    private val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * One instance serves every load. Nothing in this class clears templateData, so keys from
     * earlier loads stay until overwritten.
     */
    private val pageState = PageState()
    private var currentUrl = ""
    private var currentPath = ""
    /**
     * Read by LynxClient.a in order. The first rule that returns a non-empty string decides the
     * resource URL.
     */
    private val redirectRules by lazy {
        ArrayList<(String?) -> String?>()
    }
    /**
     * Set to 1 when the page rendered from offline template bytes and 0 otherwise, then copied
     * into globalProps.offline.
     */
    private var offlineLoaded = 0
    private var loadStartTime = 0L
    private val observers = mutableListOf<LynxLifecycleLogger>()

    /**
     * Maps an event name to its log parameters. release sends each entry and adds a duration if
     * one is missing.
     */
    val pendingMetrics = mutableMapOf<String, MutableMap<String, String>>()

    /**
     * A copy of the channel setting taken at construction, so later changes to the setting are not
     * seen by this instance.
     */
    private val geckoChannelList = mutableListOf<String>().apply {
        addAll(LiveConfigSettingKeys.LIVE_LYNX_GECKO_CHANNEL_LIST.value)
    }

    /**
     * Removed from the message manager in release.
     */
    val commerceMessageListener = RealTimeNumListener(this)

    private var activity: Activity? = activity

    private var sourceUrl: String? = sourceUrl

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * runs before jsBridgeManager's initializer uses jsBridgeService, and before jsBridgeHandler's
     * lambda first reads currentUrl.
     */
    init {
        BrowserServiceImpl.getInstance().getComponent().castStateObserver().injectDataSources(this)
        AppContextInitializer.initialize(activity.application)
        updateCurrentUrl(url)
    }
    /**
     * Without container params, the id comes from a process-wide counter: the first such container
     * gets "0" and the next gets "1".
     */
    private val containerId: String = containerParams?.containerId ?: generateContainerId().toString()

    /**
     * The lambda reads currentUrl each time it is called, so the handler always sees the most
     * recently loaded URL rather than the constructor's.
     */
    private val jsBridgeHandler = JsBridgeHandler(activity) { currentUrl }

    /**
     * The last argument is 2 for both hosts. A container-scoped host is used when container params
     * exist; otherwise the host is scoped to the activity.
     */
    private val jsBridgeManager: JsbHost = if (containerParams != null) {
        jsBridgeService.createForContainer(containerParams, jsBridgeHandler, 2)
    } else {
        jsBridgeService.createForActivity(activity, jsBridgeHandler, 2)
    }

    private val lynxView: LynxView

    private var userSubscription: Disposable? = null

    /**
     * The monitor is added before the builder runs so that it also receives
     * onBeforeLynxInstanceCreated.
     */
    init {
        observers.add(LynxPageMonitor())
        webCacheController?.setManager(jsBridgeManager)
        jsBridgeManager.registerMethod("lynxReleaseSendLog", SetEventParamsHandler(this))
        // Errors from the user stream are ignored, so the subscription does not crash the page.
        // When restricted, no subscription exists and user ids are never updated.
        if (!LiveFeatureToggles.isRestricted()) {
            userSubscription =
                ServiceManager.getService(IUserService::class.java).user().observeCurrentUser().subscribe(LynxContainerSubscriber(this),
                    IgnoreErrorConsumer)
        }
        jsBridgeManager.registerMethod("monitorCommerceLotteryNumMsg", MessageMonitorHandler(this))
        // Query parameters become construction options. For example,
        // "...?enable_canvas=1&enable_font_scale=1" turns on the canvas group flag and font
        // scaling. A URL that cannot be parsed leaves templateParams empty, so every option falls
        // back to its default.
        val realUrl = if (!sourceUrl.isNullOrBlank()) sourceUrl else url
        var templateParams = JsonObject();
        runCatching {
            Uri.parse(realUrl).let { uri ->
                uri.queryParameterNames.forEach { key ->
                    templateParams.addProperty(key, uri.getQueryParameter(key))
                }
            }
        }
        lynxView = runCatching {
            LynxView.builder().apply {
                b("bridge", LiveLynxBridgeModule::class.java, jsBridgeHandler)
                observers.forEach {
                    it.onBeforeLynxInstanceCreated(this)
                }
                b.a(LynxMaps.behaviors())

                // With the default width of -1, w becomes the display width. The width is exact,
                // while the height at 159 is unspecified so the content sets it.
                val w = if (width != null && width > 0) width else
                    ResUtil.resources.displayMetrics.widthPixels
                val widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
                l = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                k = widthSpec
                // The choice uses the enum's ordinal, so it depends on the declaration order of
                // LynxThreadStrategy. Ordinal 0 or any ordinal above 3 gives ALL_ON_UI.
                j = when (threadStrategy.ordinal) {
                    1 -> k_2.MOST_ON_TASM
                    2 -> k_2.PART_ON_LAYOUT
                    3 -> k_2.MULTI_THREADS
                    else -> k_2.ALL_ON_UI
                }
                with(LynxGroupManager) { setupLynxGroup(url, containerId, templateParams["enable_canvas"]?.takeIf { it.isJsonPrimitive }?.asString == "1") }

                // If enable_font_scale is "1", the result is true. If it is any other value, such
                // as "0", the result is false. If it is absent, the page list decides by the URL
                // without its query: currentUrl "x/page?a=1" is checked as "x/page". A "url" query
                // parameter, when present, replaces currentUrl in that check.
                val needReplaceFontScale = run {
                    var urlSuffix = (templateParams["url"]?.takeIf { it.isJsonPrimitive }?.asString ?: currentUrl)
                        .split("?")[0]

                    when(templateParams["enable_font_scale"]?.takeIf { it.isJsonPrimitive }?.asString) {
                        "1" -> true
                        null -> urlSuffix in LiveConfigSettingKeys.HYBRID_FONT_SCALE_PAGE_LIST.value
                        else -> false
                    }
                }

                if (needReplaceFontScale) {
                    setFontScale(ScreenUtils2.getFontScale())
                }

                setDynamicComponentFetcher(SampleRateConfigFetcher())
            }.a(activity).apply {
                // LynxClient holds the same lazily created list as redirectRules, so rules added
                // later still apply.
                addLynxViewClient(LynxClient(redirectRules))
                jsBridgeHandler.lynxView = this
                observers.forEach {
                    it.onLynxInstanceCreated(this)
                }
            }
        }.onFailure {
            jsBridgeManager.release()
            userSubscription?.dispose()
        }.getOrThrow()
        // reload uses currentUrl, which was set from url, not sourceUrl.
        if(reloadOnInit) {
            reload()
        }
    }

    /**
     * params are passed to rendering and kept in templateData. extra is merged into templateData
     * after the global and initial props, so an extra key with the same name replaces them.
     */
    fun loadPage(url: String, params: Map<String, Any>? = null, extra: Map<String, Any>? = null) {
        if (g.r.f.c.b().a()) {
            if (activity != null && DebugToolOverlay.isLynxFallbackEnabled(activity!!) && g.r.f.c.b().a()) {
                val forceFallbackPageList = LiveConfigSettingKeys.LIVE_LYNX_FORCE_FALLBACK_CHANNEL.value
                // A forced fallback applies when the URL contains any listed entry. The method
                // returns without rendering and without updating currentUrl.
                if (forceFallbackPageList.any {
                        url.contains(it)
                    }) {
                    pageCallback?.onFallback()
                    return
                }
            }
        }

        val pageUrl = if (LiveConfigSettingKeys.LIVE_LYNX_ADD_COMMON_PARAM.value) webViewHost.appendCommonParams(url) else url

        // An empty URL ends the call with no callback and no state change.
        if (pageUrl.isEmpty()) return

        // Updated before the observers run so they receive the new URL and path.
        updateCurrentUrl(pageUrl)
        observers.forEach {
            it.onBeforeTemplateRender(lynxView, currentUrl, currentPath)
        }

        // readBytes loads the whole template into memory. No bytes are read unless both switches
        // are on.
        var lynxTemplateData =  if (LiveConfigSettingKeys.ENABLE_LYNX_OFFLINE.value && DebugToolOverlay.isHybridOn) {
            OfflineResources.interceptRequest(null, pageUrl)?.data?.readBytes()
        } else null

        if (lynxTemplateData != null) {
            // With valid data, the first four bytes hold the data's length. A 10-byte template
            // whose header reads 10 passes. Data of 1 to 3 bytes gets -1 from headerValue, so it
            // is always BROKEN_FILE. Empty data is EMPTY_FILE and reports sizes of 0.
            val (header, size) = when {
                lynxTemplateData.isEmpty() -> LynxErrorCode.EMPTY_FILE to null
                lynxTemplateData.headerValue != lynxTemplateData.size -> LynxErrorCode.BROKEN_FILE to Pair(lynxTemplateData.headerValue, lynxTemplateData.size)
                else ->  LynxErrorCode.VERIFY_SUCCEED to null
            }
            if (header != LynxErrorCode.VERIFY_SUCCEED) {
                LynxErrorReporter.reportTemplateVerify(
                    header,
                    currentPath,
                    size?.first ?: 0,
                    size?.second ?: 0
                )
                if (LiveConfigSettingKeys.ENABLE_LYNX_VERIFY_GECKO_RESOURCE.value) lynxTemplateData = null //gecko 校验失败，当做没有下载
            }
        }
        val onlineFallbackPaths = LiveConfigSettingKeys.LIVE_LYNX_ONLINE_FALLBACK_PATH_LIST.value
        // A page whose path is listed here must not load online when no verified offline template
        // exists, so the host is told to fall back instead.
        if (lynxTemplateData == null && !ListUtils.isEmpty(onlineFallbackPaths) && onlineFallbackPaths.contains(currentPath)) {
            LynxErrorReporter.reportFallback(FallbackReason.MISS_GECKO, "", currentPath)
            pageCallback?.onFallback()
            return
        }
        offlineLoaded = if (lynxTemplateData != null) 1 else 0

        // Global props are built fresh for each load, stamped with the container id and offline
        // flag, and then shared through pageState.
        globalProps = HybridParamUtil.buildCommonParams(activity as Context, sourceUrl, false, pageUrl)
        globalProps?.containerId = containerId
        globalProps?.let {
            g.r.f.c.b()
            it.lynxVersion = "1.4.13-rc.23"
        }
        globalProps?.offline = offlineLoaded
        pageState.globalProps = globalProps

        // Each change from the state observer is forwarded to the page as the JS event
        // "stateObserverChange".
        setupPageState(
            pageUrl,
            sourceUrl,
            jsBridgeManager
        ) {
            sendJsEvent("stateObserverChange", it)
        }

        if (extra != null) {
            pageState.templateData.putAll(extra)
        }
        renderPage(lynxTemplateData, pageUrl, params)

        // Observers and hybridViewListener are told whether the page rendered from offline bytes.
        observers.forEach {
            it.onTemplateLoaded(lynxView, lynxTemplateData != null)
        }
        hybridViewListener?.onPageStarted(lynxView,
            currentUrl,
            null,
            lynxTemplateData != null)
    }

    /**
     * initialProps comes from sourceUrl's query when that parses to a non-empty JSON array;
     * otherwise it comes from url's query. With sourceUrl "...?initialProps=[]", the length is 0,
     * so url is used. Invalid JSON gives null rather than an error.
     */
    private fun setupPageState(
        url: String,
        sourceUrl: String?,
        jsBridgeManager: JsbHost,
        onStateChange: (String) -> Unit
    ) {
        val initialProps = runCatching {
            val sourceProps = if (!sourceUrl.isNullOrBlank()) {
                Uri.parse(sourceUrl).getQueryParameter("initialProps")?.let {
                    runCatching { JSONArray(it) }.getOrNull()
                }
            } else null
            if (sourceProps != null && sourceProps.length() > 0) sourceProps
            else Uri.parse(url).getQueryParameter("initialProps")?.let {
                runCatching { JSONArray(it) }.getOrNull()
            }
        }.getOrNull()
        pageState.globalProps?.updateUrl(url)
        pageState.stateObserver.start(url, initialProps, RealTimeNumListener(this), onStateChange)
        val props = pageState.globalProps
        // The props object is turned into a JSON tree and then into a map, so the view receives
        // plain maps rather than the props class.
        pageState.templateData["__globalProps"] = if (props != null) {
            LynxMaps.toMap(GsonHolder.getGson()!!.toJsonTree(props) as JsonObject)
        } else {
            LinkedHashMap<String, Any>()
        }
        pageState.templateData["initialProps"] = LynxMaps.toMap(
            pageState.stateObserver.currentState()
        )
    }

    private fun renderPage(
        lynxTemplateData: ByteArray?,
        url: String,
        params: Map<String, Any>?
    ) {
        // Given params, they are stored into templateData and then copied. The copy equals
        // templateData's content, and where keys clash templateData's values win. Without params,
        // the live templateData map is passed.
        val pageData = if (params != null) {
            pageState.templateData.putAll(params)
            mutableMapOf<String, Any>().apply {
                putAll(params)
                putAll(pageState.templateData)
            }
        } else {
            pageState.templateData
        }
        // A missing or non-map "__globalProps" passes null.
        lynxView.setGlobalProps(pageData["__globalProps"] as? Map<String, Any>)
        // Offline bytes render with url as their base. Otherwise the view loads the template from
        // url.
        if (lynxTemplateData != null) {
            lynxView.renderTemplateWithBaseUrl(lynxTemplateData, pageData, url)
        } else {
            lynxView.renderTemplateUrl(url, pageData)
        }
    }

    private fun updateCurrentUrl(url: String) {
        currentUrl = url
        currentPath = runCatching { Uri.parse(url).path }.getOrNull() ?: ""
    }

    // Template length stored little-endian in the first four bytes, -1 when the data is shorter.
    private val ByteArray.headerValue: Int
        get() = if (size >= 4) {
            (this[0].toInt() and 0xff) or
                ((this[1].toInt() and 0xff) shl 8) or
                ((this[2].toInt() and 0xff) shl 16) or
                ((this[3].toInt() and 0xff) shl 24)
        } else {
            -1
        }

    /**
     * Comparing canonical paths resolves ".." and symbolic links. The trailing separator stops
     * "/res" from matching "/res2/x". canonicalPath can throw IOException, which every caller
     * wraps in runCatching.
     */
    private fun isWithinDir(baseDir: String, file: File): Boolean {
        val base = File(baseDir).canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Looks for its input, a channel name, inside target. It returns the channel and the index
     * where it starts, or null when the channel is absent.
     */
    private class RedirectMatcher(private val target: String) : (String) -> Pair<String, Int>? {
        override fun invoke(input: String): Pair<String, Int>? {
            val index = target.indexOf(input)
            return if (index > -1) {
                Pair(input, index)
            } else {
                null
            }
        }
    }

    inner class LynxClient(private val redirectImageUrls: List<(String?) -> String?>) : g.r.f.i() {
        override fun a(originUrl: String?): String? {
            for (rule in redirectImageUrls) {
                val redirected = rule.invoke(originUrl)
                if (!TextUtils.isEmpty(redirected)) {
                    return redirected
                }
            }
            if (!originUrl.isNullOrBlank() && !originUrl.startsWith("data:image")) {
                if (originUrl.startsWith("app://")) {
                    return "res:///" + originUrl.substring(6)
                }
                val source = OfflineResources.getResourceType(originUrl)
                if (source != null && source.isEnabled(originUrl)) {
                    val filePath = source.load(originUrl)?.filePath
                    if (filePath != null) {
                        return "file://" + filePath
                    }
                }
                if (LiveConfigSettingKeys.LYNX_OPT_REDIRECT.value) {
                    // If no channel name appears anywhere in the URL, the method returns null at
                    // once and the root-directory lookup below is skipped.
                    val (channel, index) = geckoChannelList.asSequence()
                        .mapNotNull(RedirectMatcher(originUrl))
                        .firstOrNull() ?: return null
                    // The path after the channel and its slash: for "h/ch/img.png" with channel
                    // "ch", index 2 gives substring(5), which is "img.png".
                    val resPath = originUrl.substring(channel.length + index + 1)
                    if (OfflineResources.hasResource(channel + "/" + resPath)) {
                        val resDir = ServiceManager.getService(IHostWebView::class.java).geckoRootDir() + "/" +
                            OfflineResources.accessKey() + "/" + channel + "/" +
                            OfflineResources.channelVersion(channel) + "/res/"
                        val filePath = resDir + resPath
                        runCatching {
                            // The directory check rejects a resPath that uses ".." to reach files
                            // outside resDir. The return inside runCatching leaves the method,
                            // because runCatching is inline.
                            if (isWithinDir(resDir, File(filePath)) && File(filePath).exists()) {
                                return "file://" + filePath
                            }
                        }
                    }
                    runCatching {
                        val rootDir = ServiceManager.getService(IHostWebView::class.java).offlineRootDir() + "/"
                        val filePath = rootDir + resPath
                        if (isWithinDir(rootDir, File(filePath)) && File(filePath).exists()) {
                            return "file://" + filePath
                        }
                    }
                } else if (!TextUtils.isEmpty(originUrl) && OfflineResources.interceptRequest(null, originUrl) != null) {
                    var index = -1
                    // Unlike the matcher above, a channel found at index 0 is not accepted here.
                    val channel = geckoChannelList.firstOrNull {
                        index = originUrl.indexOf(it)
                        index > 0
                    }
                    if (!channel.isNullOrBlank()) {
                        val rootDir = ServiceManager.getService(IHostWebView::class.java).offlineRootDir() + "/"
                        val fileUrl = StringBuilder("file://")
                            .append(rootDir)
                            .append(originUrl.substring(index))
                            .toString()
                        // URI.create throws on characters that are not valid in a URI, and
                        // runCatching turns that into null.
                        return runCatching {
                            val file = File(URI.create(fileUrl))
                            if (isWithinDir(rootDir, file) && file.exists()) fileUrl else null
                        }.getOrNull()
                    }
                    return null
                }
            }
            return null
        }

        /**
         * Observers get a fixed message. Then the host is asked to fall back, and afterwards told
         * which URL failed.
         */
        override fun d(url: String?) {
            observers.forEach {
                it.onReceivedErrorMessage(lynxView, "on load failed")
            }
            pageCallback?.onFallback()
            pageCallback?.onLoadFailed(lynxView, url)
        }

        override fun e() {
            pageCallback?.onRenderFinished(lynxView)
            observers.forEach {
                it.onFirstScreen(lynxView)
            }
        }

        /**
         * Records the start time that release uses to compute a missing duration.
         */
        override fun f(url: String?) {
            loadStartTime = System.currentTimeMillis()
            pageCallback?.onPageStart(lynxView)
            observers.forEach {
                it.onPageStart(lynxView, url)
            }
        }

        override fun g(error: g.r.f.d?) {
            observers.forEach {
                it.onReceivedError(lynxView, error)
            }
        }

        override fun h(url: String?) {
            observers.forEach {
                it.onLoadSuccess(lynxView)
            }
            pageCallback?.onLoadSuccess(lynxView)
        }
    }

    /**
     * The data goes in as extra, not params, so it lands in templateData after the global props
     * are built.
     */
    override fun loadUrlWithData(url: String, data: Map<String, Any>?) {
        loadPage(url, null, data)
    }

    override fun getLynxView(): View = lynxView

    override fun getHybridView(): View = lynxView

    override fun getUrl(): String = currentUrl

    override fun loadUrl(url: String) {
        loadPage(url)
    }

    override fun findView(name: String): View? = lynxView.findViewByName<View?>(name)

    override fun <P : Any?, R : Any?> registerMethod(name: String, method: CommandMethod<P, R>) {
        jsBridgeManager.registerMethod(name, method)
    }

    /**
     * Pending handler callbacks are cleared first, then the state observer, the view and the
     * bridge. pageCallback is nulled so client events arriving later reach no host.
     */
    override fun release() {
        if (mainHandler.isInitialized()) {
            mainHandler.value.removeCallbacksAndMessages(null)
        }
        pageState.stateObserver.release()
        lynxView.destroy()
        jsBridgeManager.release()
        currentMessageManager()?.removeMessageListener(
            MessageType.COMMERCE_MESSAGE.getIntType(),
            commerceMessageListener
        )
        userSubscription?.takeIf {
            !it.isDisposed
        }?.dispose()

        observers.forEach {
            it.onRelease()
        }

        pageCallback = null

        // Each entry without a duration gets the time since loadStartTime. A start at 1000 ms and
        // a release at 4500 ms give "3500". If no page ever started, loadStartTime is still 0, so
        // the duration is the current clock value.
        if (pendingMetrics.isNotEmpty()) {
            pendingMetrics.forEach {
                if (!it.value.containsKey("duration")) {
                    it.value["duration"] = (System.currentTimeMillis() - loadStartTime).toString()
                }
                EventTracker.getInstance().sendLog(it.key, it.value)
            }
            pendingMetrics.clear()
        }
    }

    /** The current user's ids go into the page's global props, so the next render hands them to the view. */
    internal fun onUserChanged(user: app.user.model2.UserInfo) {
        // secUserId is changed only when the user has one, so a null secUid keeps the previous
        // value.
        globalProps?.userId = user.id.toString()
        user.secUid?.let { globalProps?.secUserId = it }
    }

    override fun reload() {
        loadPage(currentUrl)
    }

    /**
     * Null values are dropped before the map is cast to non-null values.
     */
    override fun renderTemplate(url: String, params: Map<String, Any?>?) {
        loadPage(url, params?.filterValues { it != null } as Map<String, Any>?)
    }

    override fun <T> sendJsEvent(name: String, data: T) {
        jsBridgeManager.sendJsEvent(name, data)
    }

    override fun updateData(data: Map<String, Any?>) {
        updateData(data, false, null)
    }

    override fun getBridge(): JsbHost {
        return jsBridgeManager
    }

    override fun registerMethod(name: String, provider: BridgeHandlerFactory) {
        jsBridgeManager.registerMethod(name, provider)
    }

    /**
     * With reset, the map is wrapped as TemplateData, tagged with key only when the key is not
     * blank, and offered to the TemplateHost if one is registered before the view is updated.
     * Without reset, the plain map goes to the view.
     */
    override fun updateData(data: Map<String, Any?>, reset: Boolean, key: String?) {
        if (reset) {
            val templateData = TemplateData.fromMap(data)
            if (!key.isNullOrBlank()) {
                templateData.c_4 = key
            }
            val host = ServiceLocator.getService(TemplateHost::class.java)
            if (host != null) {
                host.loadTemplate(templateData)
            }
            lynxView.updateData(templateData)
        } else {
            lynxView.updateData(data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Used only for containers built without container params, and advanced after each read.
         */
        private var nextContainerId = 0

        private fun generateContainerId(): Int = nextContainerId++
    }

}
