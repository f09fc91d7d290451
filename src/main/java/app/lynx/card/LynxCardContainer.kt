/*
 * Builds one Lynx-based hybrid card: the constructor wraps every incoming listener as a
 * LynxPlugin, sets up the JS bridge and creates a LynxView whose width is fixed and height is
 * free. loadUrl then resolves the template, taking a local packaged copy when one is available and
 * passes a length check, otherwise the remote URL, and renders it with global and initial props.
 * Plugins in lifecycleCallbacks are called at each step in the order they were attached. Those
 * steps are environment init, bridge setup, view creation, source resolution, props building,
 * rendering and release. LynxClientBridge and JsbListenerHub forward view events and bridge-call
 * results to plugins and to the monitor's modules.
 */
package app.lynx.card

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import annie.AnnieServices
import app.platform.hybrid.core.api.container.DialogManager.HybridType
import app.accessibility.core.bridge.JsBridgeManager
import app.bridge.BridgeRegistryImpl
import app.hybrid.callback.HybridContainerBase
import app.hybrid.callback.HybridViewListener
import app.lynx.bridge.LynxBridgeModule
import app.lynx.group.LynxGroupManager
import app.live.hybrid3.LynxMaps as JsonHelper
import app.hybrid.param3.PageParam
import app.component.ProviderSource
import app.offline.PrefetchServiceProxy
import card.provider.CardServiceProxy
import annie.settings.AnnieConfigSettingKeys
import app.webresource.WebResourceProxy
import app.statusbar.DisplayUtils
import app.common.util.ScreenUtils2
import com.bytedance.android.annie.lynx.bridge.AnnieLynxBridgeModule
import com.google.gson.Gson
import com.google.gson.JsonObject
import g.r.f.c as LynxEnv
import com.lynx.tasm.LynxView
import g.r.f.k_2
import jsbridge.permission.JsBridge2
import jsbridge.permission.LynxModule2
import jsbridge.permission.TimelineContext
import jsbridge.permission.ViewProvider

// 基于LynxView的卡片容器，负责创建LynxView并加载模板
class LynxCardContainer(
    private val context: Context,
    private val cardParamVo: PageParam,
    private val initLifecycle: HybridViewListener, //外面传入
    private val monitorProvider: ProviderSource,
) : HybridContainerBase() {

    /**
     * True when the last renderTemplate found no usable local template; it is then passed to
     * plugins on every page-start event.
     */
    private var isRemote = false
    /**
     * Dispatch order is attach order: initLifecycle first, then monitorProvider.trackers, then any
     * later attachListener calls.
     */
    private val lifecycleCallbacks = mutableListOf<LynxPlugin>() //里面包含了,用于拓展实现的集合
    /**
     * Stays -1 when no preset width exists; createLynxView falls back to the screen width for any
     * value that is not positive.
     */
    var containerWidth = cardParamVo.lynxParam?.presetWidth ?: -1 //containerWidth，从来个cardParamVo中获取
    private val jsbListenerHub = JsbListenerHub()
    private val runtime: JsBridgeManager
    private var bridgeModule: LynxBridgeModule? = null
    /**
     * Assigned only at the end of the init chain, so anything reading it, such as the ViewProvider
     * below, sees the view only after that point.
     */
    private val lynxView: LynxView

    /**
     * Listeners must be attached before any callback runs, otherwise plugins would miss the
     * environment and bridge init events.
     */
    init {
        attachListener(initLifecycle)  //把外面传入的HybridListener放入自身的list集合中
        monitorProvider.trackers.forEach { //也把monitorProvider提供的监听放入列表中
            attachListener(it)
        }
        // Plugins receive the negated flag, and the configured initializer runs only when the flag
        // is false.
        val isRelease = LynxEnv.b().a()
        lifecycleCallbacks.forEach {
            it.onLynxEnvInit(!isRelease)
        }
        if (!isRelease) {
            LynxConfigHolder.lynxConfig.initializer?.init()
        }
        lifecycleCallbacks.forEach {
            it.onLynxEnvInitFinished()
        }
        // provideView reads lynxView when it is called rather than when this object is built, so
        // it works even though the view is created later.
        runtime = JsBridgeManager(context as? Activity, JsBridge2.create(object : ViewProvider() {
            override fun provideView(): View? = lynxView
        }).build())
        // The lambda reads the card URL each time it is invoked, so a URL stored later by loadUrl
        // is seen; it yields an empty string when no URL is set.
        val module = LynxBridgeModule(context, lifecycleCallbacks) {
            val commonParam = cardParamVo.lynxParam?.commonHybridParam
            commonParam?.url ?: "" //lynx页面的Url
        }
        lifecycleCallbacks.forEach {
            it.onBeforeBridgeInit()
        }
        BridgeRegistryImpl.registerManager(runtime) //JsBridge的初始化
        lifecycleCallbacks.forEach {
            it.onBridgeInitFinished()
        }
        // Must be set before createLynxView, which registers this module in the builder and later
        // hands it the created view.
        bridgeModule = module
        lynxView = createLynxView() //用外面传入的config，bridgeModule等创建一个LynxView
        lifecycleCallbacks.forEach {
            it.onLynxViewCreated(lynxView) //插件LynxView创建完成
        }
        PrefetchServiceProxy.registerComponent(this)
    }

    fun getHybridType(): HybridType { //标识，Lynx
        return HybridType.LYNX
    }

    //真正load的地方
    override fun loadUrl(url: String?, params: Map<String, Any?>?) {
        if (!TextUtils.isEmpty(url)) {
            val commonParam = cardParamVo.lynxParam
            commonParam?.commonHybridParam?.url = url!!
            url?.let { renderTemplate(it, params) }
        } else {
            val commonParam = cardParamVo.lynxParam
            val cardUrl = commonParam?.commonHybridParam?.url
            if (!TextUtils.isEmpty(cardUrl)) {
                renderTemplate(cardUrl!!, params)
            }
        }
    }

    override fun load() {
    }

    override fun close() {
    }

    override fun unload() {
    }

    override fun createHybridView(): View {
        return lynxView
    }

    override fun getRuntime(): JsBridgeManager = runtime

    /**
     * Plain listeners are wrapped so every entry in lifecycleCallbacks can take the full plugin
     * callback set.
     */
    override fun attachListener(listener: HybridViewListener) {
        if (listener is LynxPlugin) {
            lifecycleCallbacks.add(listener)
        } else {
            lifecycleCallbacks.add(LynxPlugin(listener))
        }
    }


    /**
     * "1" forces font scaling on; an empty string enables it only if the URL without its query is
     * in the configured page list, e.g. "card/page?a=1" is looked up as "card/page"; null or any
     * other value disables it.
     */
    private fun isFontScaleEnabled(): Boolean {
        val prop = cardParamVo.lynxParam?.commonHybridParam?.enableFontScale
        if (prop == "1") { //开启了LynxSwitch
            return true
        }
        if (prop == "") {
            cardParamVo.lynxParam?.commonHybridParam?.url?.split("?")?.get(0)?.let {
                if (AnnieConfigSettingKeys.LYNX_FONT_SCALE_PAGE_LIST.value.contains(it)) { //如果开启了自适应页面Lynx列表包含这个url就开启
                    return true
                }
            }
        }
        return false
    }


    /**
     * Query parsing prefers lynxUrl over url, while the group setup below uses url only.
     */
    private fun createLynxView(): LynxView { //创建LynxView
        val url = cardParamVo.lynxParam?.commonHybridParam?.let {
            it.lynxUrl ?: it.url
        } ?: ""

        // parse url queries
        val urlQueries = mutableMapOf<String, String>() //urlQueries
        if (url.isNotBlank()) {
            // Parse failures are swallowed, leaving urlQueries empty or partly filled; keys whose
            // value is null are skipped.
            runCatching {
                val uri = Uri.parse(url) //解析url
                for (key in uri.queryParameterNames) {
                    urlQueries[key] = uri.getQueryParameter(key) ?: continue //遍历queryParameter
                }
            }
        }

        val lynxView = kotlin.runCatching {
            LynxView.builder().apply {
                //添加LynxBridge到里面
                b("bridge", AnnieLynxBridgeModule::class.java, bridgeModule)
                LynxConfigHolder.lynxConfig.listProvider?.let {
                    b.a(it.getItems())
                }

                val screenUtils = DisplayUtils
                // 卡片逻辑含义：使用传入宽度进行布局，高度自适应
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    containerWidth.takeIf { it > 0 } ?: screenUtils.screenWidth,
                    View.MeasureSpec.EXACTLY,
                )
                l = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                k = widthMeasureSpec
                // Values 0 to 3 pick a thread strategy; a missing or unknown value gets the same
                // one as 0.
                val threadStrategy = cardParamVo.lynxParam?.lynxThreadStrategy ?: 0
                j = when (threadStrategy) {
                    0 -> k_2.ALL_ON_UI
                    1 -> k_2.MOST_ON_TASM
                    2 -> k_2.PART_ON_LAYOUT
                    3 -> k_2.MULTI_THREADS
                    else -> k_2.ALL_ON_UI
                }
                // Plugins get the builder after size and thread settings are applied, so they can
                // override those, but before font, group and config settings.
                lifecycleCallbacks.forEach {
                    it.onBeforeCreateView(this)
                }
                if (isFontScaleEnabled()) {
                    val fontScale = ScreenUtils2.getFontScale()
                    // LynxView 控制字体大小
                    setFontScale(fontScale)
                }
                val relPath = cardParamVo.lynxParam?.commonHybridParam?.url ?: ""
                // Canvas is enabled only when enable_canvas is exactly "1"; a missing key, "true"
                // or an empty value disables it.
                val enableCanvas = if (urlQueries.containsKey("enable_canvas")) {
                    val value = urlQueries.get("enable_canvas") ?: ""
                    value == "1"  // enable_canvas=1开启canvas
                } else {
                    false
                }
                with(LynxGroupManager) { setupLynxGroup(relPath, this@LynxCardContainer.getContainerId(), enableCanvas) }
                if (AnnieServices.annieInjector.isEnabled) {
                    LynxConfigHolder.lynxConfig.configProvider?.let {
                        a = it.getConfig()
                    }
                }
                LynxConfigHolder.lynxConfig.fetcherProvider?.let {
                    setDynamicComponentFetcher(it.getFetcher())
                }
            }.a(context)
        }.getOrThrow()

        lynxView.addLynxViewClient(LynxClientBridge()) //加上viewClient
        lynxView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        bridgeModule?.lynxView = lynxView //把LynxView放入其中保存
        // Bound after creation because the monitor looks up its modules by the view instance.
        jsbListenerHub.bindLynxView(lynxView) //根据LynxView获取jsb监听

        return lynxView
    }


    //把LynxView的回调分发给lifecycleCallbacks
    inner class LynxClientBridge : g.r.f.i() {
        /**
         * Blank or missing MIME types are returned as null.
         */
        override fun a(url: String?): String? {
            return WebResourceProxy.getMimeType(url)?.takeIf { it.isNotBlank() }
        }

        override fun d(title: String?) {
            lifecycleCallbacks.forEach {
                it.onReceivedTitle(lynxView, null, title)
            }
        }

        override fun e() {
            lifecycleCallbacks.forEach {
                it.onLoadSuccess(lynxView)
            }
        }

        override fun f(uri: String?) {
            lifecycleCallbacks.forEach {
                it.onPageStarted(lynxView, uri, null, isRemote)
            }
        }

        override fun g(error: g.r.f.d?) {
            lifecycleCallbacks.forEach {
                it.onReceivedError(lynxView, error)
            }
        }
    }

    /**
     * The parsed path is reported to plugins and used for verification reports; it is an empty
     * string when parsing fails or the URI has no path.
     */
    private fun renderTemplate(relPath: String, params: Map<String, Any?>?) { //加载模板部分
        val path = kotlin.runCatching { Uri.parse(relPath).path }.getOrNull() ?: ""

        lifecycleCallbacks.forEach {
            it.onSourceResolved(lynxView, relPath, path)
        }
        // 搜索离线包
        val resource = if (CardServiceProxy.instance.isShown()) {
            WebResourceProxy.interceptRequest(relPath)
        } else {
            null
        }
        var templateData: ByteArray? = resource?.data?.readBytes()
        // 离线包检验和提示逻辑
        val data = templateData?.let { verifyTemplateData(it) }
        // No local data or a passing check keeps the bytes; a failed check notifies plugins with
        // the result type and the declared and actual sizes, then drops the bytes so the remote
        // URL is used.
        templateData = if (data == null || data.first == TemplateVerifyResult.VERIFY_SUCCEED) {
            templateData
        } else {
            lifecycleCallbacks.forEach {
                it.onTemplateVerified(data.first.TYPE,
                    path,
                    data.second?.first ?: 0,
                    data.second?.second ?: 0
                )
            }
            null
        }
        isRemote = templateData == null

        // Non-blank header values are appended unless the URL already has that key, e.g.
        // "card/page?a=1" with headers a=2, b=3, c="" becomes "card/page?a=1&b=3".
        val url = run {
            val url = Uri.parse(relPath)
            val queryNames = url.queryParameterNames
            val uri = url.buildUpon().apply {
                AnnieServices.getConfig().paramsProvider?.getHeaders()?.forEach {
                    if (!it.value.isNullOrBlank() && !queryNames.contains(it.key)) {
                        appendQueryParameter(it.key, it.value)
                    }
                }
            }.build()
            uri.toString()
        }

        lifecycleCallbacks.forEach {
            it.onBeforeRender(lynxView)
        }
        val initialMap = run {
            lifecycleCallbacks.forEach {
                it.onBeforeGlobalProps()
            }
            val param = AnnieServices.createLoadParams(
                context,
                cardParamVo.lynxParam?.commonHybridParam?.lynxUrl ?: "",
                false,
                url
            )
            // When createLoadParams returns null the global props map is null as well.
            val map = param?.let {
                it.lynxVersion = LynxEnv.b().lynxVersion
                it.containerID = getContainerId()
                // 1 marks a render from local bytes, 0 a remote load.
                it.offline = if (templateData != null) 1 else 0
                it.url = url
                JsonHelper.toMap(Gson().toJsonTree(it) as JsonObject)
            }
            lifecycleCallbacks.forEach {
                it.onGlobalPropsCreated()
            }
            val loadParams =
                mutableMapOf<String, Any?>(
                    "__globalProps" to map,
                )

            lifecycleCallbacks.forEach {
                it.onBeforeInitialProps()
            }
            val schema = cardParamVo.lynxParam?.commonHybridParam?.lynxUrl
            val transferData = collectStatusData(url, schema)

            lifecycleCallbacks.forEach {
                it.onInitialPropsCreated()
            }
            loadParams["initialProps"] = transferData
            // Caller params are added last, so a caller key named "__globalProps" or
            // "initialProps" replaces the built value.
            params?.let { loadParams.putAll(it) }
            loadParams
        }

        @Suppress("UNCHECKED_CAST")
        val globalPropsMap = initialMap["__globalProps"] as? Map<String, Any?>
        // Plugins get the initial prop keys, or an empty set when initialProps is not a map.
        val initKeyListST = if (initialMap["initialProps"] is Map<*, *>) {
            (initialMap["initialProps"] as Map<*, *>).keys
        } else {
            emptySet<String>()
        }
        lifecycleCallbacks.forEach {
            it.onInitialPropsKeys(lynxView, initKeyListST)
        }
        //通过前面参数映射后的initialMapper等等参数一起加载
        lynxView.setGlobalProps(globalPropsMap)
        // Local bytes are rendered with the URL as base; otherwise the template is fetched from
        // the URL.
        if (templateData != null) {
            lynxView.renderTemplateWithBaseUrl(templateData, initialMap, url)
        } else {
            lynxView.renderTemplateUrl(url, initialMap)
        }
        lifecycleCallbacks.forEach {
            it.onTemplateLoaded(lynxView, templateData != null)
        }
    }

    // 前4个字节（小端）记录模板总长度，用于校验离线包是否完整
    private fun verifyTemplateData(data: ByteArray): Pair<TemplateVerifyResult, Pair<Int, Int>?> {
        if (data.isEmpty()) {
            return Pair(TemplateVerifyResult.EMPTY_FILE, null)
        }
        val declaredLength = if (data.size < 4) {
            -1
        } else {
            (data[0].toInt() and 0xff) or
                ((data[1].toInt() and 0xff) shl 8) or
                ((data[2].toInt() and 0xff) shl 16) or
                ((data[3].toInt() and 0xff) shl 24)
        }
        return if (declaredLength != data.size) {
            Pair(TemplateVerifyResult.BROKEN_FILE, Pair(declaredLength, data.size))
        } else {
            Pair(TemplateVerifyResult.VERIFY_SUCCEED, null)
        }
    }

    /**
     * Plugins are notified before the view is destroyed, so they can still use it in onRelease.
     */
    override fun release() { //释放
        super.release()
        lifecycleCallbacks.forEach {
            it.onRelease("on release")
        }
        lynxView.destroy()
    }

    /**
     * Forwards each bridge-call result to the modules the monitor supplies for this view; before
     * bindLynxView runs, listeners is null and every call does nothing.
     */
    inner class JsbListenerHub : LynxModule2 {
        private var listeners: List<LynxModule2>? = null

        fun bindLynxView(lynxView: LynxView) {
            listeners = monitorProvider.getModulesForView(lynxView)
        }

        override fun onCallFailed(
            event: String?,
            module: String?,
            method: Int,
            params: String?,
            ctx: TimelineContext?,
        ) {
            listeners?.forEach {
                it.onCallFailed(event, module, method, params, ctx)
            }
        }

        override fun onCallFailedWithoutTimeline(module: String?, method: String?, code: Int, params: String) {
            listeners?.forEach {
                it.onCallFailedWithoutTimeline(module, method, code, params)
            }
        }

        override fun onCallSucceeded(
            msg: String?,
            rawInfo: String?,
            ctx: TimelineContext?,
        ) {
            listeners?.forEach {
                it.onCallSucceeded(msg, rawInfo, ctx)
            }
        }

        override fun onCallFinished(module: String?, method: String?, code: Int) {
            listeners?.forEach {
                it.onCallFinished(module, method, code)
            }
        }

    }
}
