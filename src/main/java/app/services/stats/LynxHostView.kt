/*
 * Builds a LynxView-backed hybrid container that renders templates by URL and connects them to a
 * JS bridge, a monitoring module and page lifecycle callbacks. The constructor creates a
 * HostViewHolder that the JS bridge and the LynxView builder share. It then sets the view's size,
 * thread strategy, template loader and JS SDK file, and afterwards hands the built view back to
 * the holder and the monitor. Every load call funnels through callHandler, which records
 * currentUrl before rendering so that the inner listener's reports and reload use it.
 * LynxEventListener turns render events into BrowserListener callbacks and FenraZoMonitor reports,
 * and release tears down host, bridge, view and listener in a fixed order.
 */
package app.services.stats

import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.lynx.open.OpenLynxBridgeModule
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.monitor.lynx.jsb.LynxMonitorModule
import com.bytedance.android.monitor.lynx.jsb.MonitorViewProvider
import com.bytedance.android.monitorV2.lynx.jsb.LynxViewMonitorModule
import com.bytedance.android.monitorV2.lynx.jsb.LynxViewProvider
import com.lynx.tasm.LynxView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.fenrazo.monitor.FenraZoMonitor
import app.lynx.appinit.AppContextInitializer
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxMaps
import app.live.hybrid3.LynxThreadStrategy
import app.services.container.HybridContainer
import android.app.Activity
import app.accessibility.core.bridge.JsBridgeManager
import app.bridge.jsb.JsbHost
import app.bridge.jsb.ManagerRegistry
import app.services2.ContainerConfig
import com.lynx.tasm.TemplateData
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import app.services.stats.callback.LynxViewHelper
import annie.settings.HybridConfig
import jsbridge.permission.JsBridge
import java.io.File

class LynxHostView(
    private val context: Context,
    width: Int?,
    private val lynxThreadStrategy: LynxThreadStrategy,
    private var pageEventListener: BrowserListener?,
    private val baseUrl: String?
) : HybridContainer, ContainerConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Process-wide counter shared by every LynxHostView. nextId post-increments it, so
         * successive instances get 0, 1, 2 and so on inside the "unspecified-N" string built
         * during init.
         */
        private var idCounter = 0

        private fun nextId(): Int {
            // When PatchProxy reports the call as supported, its result is returned and the body
            // is skipped. The same early-return guard opens the other methods below.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27870)
            if (result.isSupported) {
                return result.result as Int
            }
            return idCounter++
        }
    }

    /**
     * Empty until the first callHandler. The holder's lambda, the monitor reports and reload all
     * read it at the moment of use, so they see the latest URL.
     */
    private var currentUrl = ""
    private val lynxView: LynxView

    /**
     * Chooses between the V2 monitor provider/module pair and the older pair. The provider created
     * in init must match the module class registered at the end of the builder block.
     */
    private val useMonitorV2 =
        HybridConfig.monitorSampleRate.value as Boolean
    private val jsBridge: JsBridge

    init {
        HashMap<String, Any>()
        val monitor = if (useMonitorV2) {
            LynxViewProvider()
        } else {
            MonitorViewProvider()
        }

        BrowserServiceImpl.getInstance().getComponent().castStateObserver().injectConfig(this)
        AppContextInitializer.initialize(context)
        // The lambda reads currentUrl each time it is called rather than capturing its value now,
        // so the holder sees later navigations.
        val holder = HostViewHolder(context) {
            currentUrl
        }

        jsBridge = createJsBridge(holder)
        // Building runs inside runCatching so that a failure can destroy the already created JS
        // bridge before getOrThrow rethrows the error out of the constructor.
        val result = kotlin.runCatching {
            LynxView.builder().apply {
                if (LiveConfigSettingKeys.ENABLE_OPEN_LYNX_CONTROL_SHOW_HIDE.value as Boolean) {
                    enableAutoExpose(false)
                }
                // 注册 HostView holder 作为 Bridge
                b("bridge", OpenLynxBridgeModule::class.java, holder)
                b.a(LynxMaps.behaviors())

                // For example, width = 720 gives an exact 720px width spec, while width = null or
                // 0 uses the display's widthPixels. The height spec is UNSPECIFIED, so the content
                // decides the height.
                val screenWidth =
                    if (width != null && width > 0) width else ScreenUtils2.getResources2().displayMetrics.widthPixels
                val widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                l = heightSpec
                k = widthMeasureSpec
                a = RemoteStreamLoader()
                j = when (lynxThreadStrategy) {
                    LynxThreadStrategy.TASM -> g.r.f.k_2.MOST_ON_TASM
                    LynxThreadStrategy.MULTI_THREADS -> g.r.f.k_2.PART_ON_LAYOUT
                    LynxThreadStrategy.ALL_ON_UI -> g.r.f.k_2.ALL_ON_UI
                    LynxThreadStrategy.LYNX_THREAD -> g.r.f.k_2.MULTI_THREADS
                }
                // Entry 13 of the setting map holds the configured SDK path. A missing entry means
                // the bundled asset.
                val jssdk =
                    app.prefs.LiveSettingKeys2.openPlatformJsSdkFile.value[13]
                        ?: "assets://open_platform_jssdk.js"
                // 配置的 jssdk 文件不存在时回退到内置版本
                val refinedJssdk =
                    if (jssdk != "assets://open_platform_jssdk.js" && !File(jssdk).exists()) {
                        // Writing the asset default back into the setting means later instances
                        // skip the missing-file check for this entry.
                        app.prefs.LiveSettingKeys2.openPlatformJsSdkFile.value.put(
                            13,
                            "assets://open_platform_jssdk.js"
                        )
                        "assets://open_platform_jssdk.js"
                    } else {
                        if (jssdk == "assets://open_platform_jssdk.js") jssdk else "file://${jssdk}"
                    }
                // Any SDK other than the bundled asset is reported as "gecko", and the asset as
                // "local".
                val loadResult = if (refinedJssdk != "assets://open_platform_jssdk.js") {
                    "gecko"
                } else {
                    "local"
                }
                FenraZoMonitor.reportLoadJssdk(0, loadResult)
                d = g.r.f.f("unspecified-${nextId()}", arrayOf(refinedJssdk))

                if (useMonitorV2) {
                    b("hybridMonitor", LynxViewMonitorModule::class.java, monitor)
                } else {
                    b("hybridMonitor", LynxMonitorModule::class.java, monitor)
                }
            }.a(context).apply {
                if (monitor is LynxViewProvider) {
                    monitor.a = this
                } else {
                    (monitor as MonitorViewProvider).a = this
                }
                LynxViewHelper.getCallback().bind(this)
                addLynxViewClient(LynxEventListener(this))

                // 将创建好的 LynxView 交给 holder
                holder.lynxView = this
            }
        }

        if (result.isFailure) {
            jsBridge.destroy()
        }
        lynxView = result.getOrThrow()
        // Clipping to the outline lets RoundOutlineProvider's rounded rectangle crop the drawn
        // content itself.
        lynxView.clipToOutline = true
        lynxView.outlineProvider = RoundOutlineProvider()
    }

    /**
     * This is declared after init because Kotlin initializes properties in declaration order.
     * jsBridge is assigned in init, so moving this line above the init block would hand
     * JsBridgeManager an unassigned bridge.
     */
    private val manager = JsBridgeManager(context as? Activity, jsBridge)

    /**
     * host wraps the same manager that handles events and method registration. It is what
     * getBridge returns and what release detaches.
     */
    private val host: JsbHost = ManagerRegistry.ManagerProxy(manager)

    override fun <T> sendJsEvent(event: String, data: T) {
        manager.sendJsEvent(event, data)
    }

    /** Renders the template at [event] (a url) with [msg] as its init data. */
    override fun callHandler(event: String, msg: Map<String, *>?) {
        // currentUrl is set before rendering so that the listener's start, success and error
        // reports carry this URL.
        currentUrl = event
        // Null values are dropped while copying into a HashMap<String, Any>, so {"a" to 1, "b" to
        // null} renders with {"a" to 1}. A null msg gives an empty map.
        lynxView.renderTemplateUrl(event, HashMap<String, Any>().apply { msg?.forEach { (k, v) -> if (v != null) put(k, v) } })
    }

    override fun renderTemplate(url: String, params: Map<String, Any?>?) {
        callHandler(url, params)
    }

    override fun loadUrlWithData(url: String, data: Map<String, Any>?) {
        callHandler(url, data)
    }

    override fun updateData(data: Map<String, Any?>) {
        // Plain updates merge the map without a reset or key.
        updateData(data, false, null)
    }

    /** On reset the data replaces the page's data as template data (tagged with [key] when given). */
    override fun updateData(data: Map<String, Any?>, reset: Boolean, key: String?) {
        if (reset) {
            val templateData = TemplateData.fromMap(data)
            // A null or blank key leaves the template data untagged.
            if (!key.isNullOrBlank()) {
                templateData.c_4 = key
            }
            lynxView.updateData(templateData)
        } else {
            // Without reset, the raw map goes to lynxView.updateData unchanged, null values
            // included.
            lynxView.updateData(data)
        }
    }

    override fun getLynxView(): View = lynxView

    override fun findView(name: String): View? = lynxView.findViewByName<View>(name)

    override fun getHybridView(): View = lynxView

    override fun getUrl(): String = currentUrl

    override fun loadUrl(url: String) {
        // Loads with empty init data. reload calls this with the last URL, which is "" before any
        // load.
        callHandler(url, null)
    }

    override fun registerMethod(m: String, creator: BaseHybridHandler.BridgeHandlerFactory) {
        manager.registerMethod(m, creator)
    }

    override fun <P, R> registerMethod(m: String, command: CommandMethod<P, R>) {
        manager.registerMethod(m, command)
    }

    /**
     * Teardown order: the host is detached from BrowserServiceImpl and released, then the bridge
     * and view are destroyed, and the listener gets onDestroy last. Clearing the listener
     * afterwards silences any later LynxEventListener callbacks.
     */
    override fun release() {
        BrowserServiceImpl.getInstance().detachBridge(host)
        host.release()
        jsBridge.destroy()
        lynxView.destroy()
        pageEventListener?.onDestroy()
        pageEventListener = null
    }

    override fun reload() {
        loadUrl(currentUrl)
    }

    override fun getBridge(): JsbHost = host

    private fun createJsBridge(holder: HostViewHolder): JsBridge {
        val result = PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 27891)
        if (result.isSupported) {
            return result.result as JsBridge
        }
        // The same holder backs both the view provider and the bridge context.
        val builder = JsBridge.create(HostViewProvider(holder))
        builder.context = context
        builder.bridgeContext = holder
        builder.debug = false
        // Bridge calls live under the "LivePlatformJsbridge" namespace with flattened data and
        // Gson conversion. Permission checking is left on by the builder flag and by
        // enablePermissionCheck, under the "webcast" biz key.
        builder.shouldFlattenData = true
        builder.namespace = "LivePlatformJsbridge"
        builder.disableAllPermissionCheck = false
        return builder.setJsonConverter(GsonJsonConverter()).apply {
            enablePermissionCheck = true
            bizKey = "webcast"
        }.build()
    }

    /**
     * LynxEventListener clears this when a load fails and sets it once rendering finishes.
     */
    var pageLoaded = false

    inner class LynxEventListener(
        private val lynxView: LynxView
    ) : g.r.f.i() {

        /**
         * Set at page start. Success and failure reports subtract it to get the load duration in
         * milliseconds.
         */
        var startTime = 0L

        override fun a(url: String?): String? {
            val patchProxy =
                PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 27878)
            if (patchProxy.isSupported) {
                return patchProxy.result as String?
            }
            if (url.isNullOrEmpty()) {
                return ""
            }
            // The bundled default avatar URL passes through untouched, even when there is no
            // baseUrl.
            if (url == StringBuilder().append("res:///").append(R.drawable.default_open_avatar)
                    .toString()
            ) {
                return url
            }
            val baseUrl = this@LynxHostView.baseUrl
            if (baseUrl.isNullOrEmpty()) {
                return ""
            }
            if (!TextUtils.isEmpty(url) && url.startsWith("res://")) {
                val resourceName = url.substring("res://".length)
                return if (baseUrl.contains("http")) {
                    if (resourceName.startsWith("/")) {
                        StringBuilder().append(baseUrl).append(resourceName).toString()
                    } else {
                        StringBuilder().append(baseUrl).append("/").append(resourceName).toString()
                    }
                } else {
                    runCatching {
                        val file = File(baseUrl).resolve(resourceName)
                        "file://${file.absolutePath}"
                    }.getOrDefault("")
                }
            }
            return url
        }

        override fun d(url: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(url),
                    this,
                    changeQuickRedirect,
                    false,
                    27874
                ).isSupported
            ) {
                return
            }
            // On failure, pageLoaded is reset first. The listener then gets onStart, onFailed with
            // the url and onFallback, in that order. Finally a failure report carries the elapsed
            // time and the url ("unknown" when null) as the throwable message.
            pageLoaded = false
            pageEventListener?.onStart()
            pageEventListener?.onFailed(this@LynxHostView.lynxView, url)
            pageEventListener?.onFallback()
            FenraZoMonitor.reportPageLoad(
                1,
                currentUrl,
                System.currentTimeMillis() - startTime,
                Throwable(url ?: "unknown")
            )
        }

        override fun e() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    27879
                ).isSupported
            ) {
                return
            }
            // The listener hears render-finished before load-success. pageLoaded turns true only
            // after both, and the report carries the elapsed time with no throwable.
            pageEventListener?.onRenderFinished(this@LynxHostView.lynxView)
            pageEventListener?.onLoadSuccess(this@LynxHostView.lynxView)
            pageLoaded = true
            FenraZoMonitor.reportPageLoad(
                0,
                currentUrl,
                System.currentTimeMillis() - startTime,
                null
            )
        }

        override fun f(url: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(url),
                    this,
                    changeQuickRedirect,
                    false,
                    27880
                ).isSupported
            ) {
                return
            }
            // Starts the clock that the success and failure reports measure from.
            startTime = System.currentTimeMillis()
            FenraZoMonitor.reportPageStart(0, currentUrl)
            pageEventListener?.onPageStart(this@LynxHostView.lynxView)
        }

        override fun h(url: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(url),
                    this,
                    changeQuickRedirect,
                    false,
                    27873
                ).isSupported
            ) {
                return
            }
            // Errors notify the listener and report, but leave pageLoaded and startTime unchanged,
            // so a later success or failure still measures from page start.
            pageEventListener?.onReceiveError(this@LynxHostView.lynxView, url)
            FenraZoMonitor.reportPageError(
                1,
                currentUrl,
                Throwable(url ?: "unknown")
            )
        }
    }

    class RoundOutlineProvider : ViewOutlineProvider() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getOutline(view: View, outline: Outline) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(view, outline),
                    this,
                    changeQuickRedirect,
                    false,
                    27866
                ).isSupported
            ) {
                return
            }
            // At a density of 3 the radius is 36px. The rectangle then spans the full width and
            // reaches view.bottom + 37 vertically.
            val radius = ScreenUtils2.dpToPx(12F)
            // 轮廓向下延伸一个圆角半径，只让顶部两个角显示为圆角
            outline.setRoundRect(0, 0, view.width, (view.bottom + radius).toInt() + 1, radius)
        }
    }
}
