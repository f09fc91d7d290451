/*
 * Builds a live-room short-touch icon: a hybrid page (Lynx or WebView, chosen by the config's
 * containerType) inside an AnimatedFrameLayout, and drives that page through JS bridge events.
 * createIconView builds the container and starts the load. It hands one ShortTouchCallback to
 * every loader; that callback's onComponentReady swaps the new HybridView into the container, and
 * its onSuccess sends the init JSON from buildInfoJson. onAttached creates the logger and
 * perfTracer, so calls made before it skip that reporting. onPause and onResume forward to the big
 * card and push visibility, and onDestroy detaches and releases the hybrid views of both this
 * model and its big card.
 */
package app.live.shorttouch2

import android.app.Activity
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.live.user.IUserService
import app.live.base.model.WidgetConfig
import app.live.room.LiveRoomViewModel
import app.common.image.AdLogger
import app.ui.util.TimeFormatter
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.services2.ContainerConfig
import app.live.hybrid3.LynxThreadStrategy
import app.logging.LogUtils
import app.common.util.dpToPxInt
import app.common.util.createScaleAnimatorSet
import app.common.util.UriUtils
import app.common.util.LocalTestUtils
import app.live.monitor.MonitorFactory
import app.live.monitor.ShortTouchTiming
import app.spm.ShortTouchReporter
import app.spm.DynamicSpmReporter
import app.spm.WebTracker.ErrorCode
import app.spm.WebTracker.TrackerType
import app.hybrid.HybridView
import app.core.ServiceLocator
import app.live.overlay.AvatarStackView
import app.live.shorttouch.ChangeShortTouchSizeCommand
import app.common.util.CoroutineUtils
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.ViewAnimation
import jsbridge.permission.BaseHybridHandler
import live.ui.overlay.StatefulBadgeView
import live.util2.LiveUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 短触图标模型
 *
 * 负责：
 * 1. 根据容器类型选择 H5/Lynx 渲染路径
 * 2. 通过 IBrowserService 创建容器，加载短触 URL
 * 3. 管理 LynxFallbackView 失败兜底
 * 4. 构建 JSON 数据并通过 JsBridge 推送给前端
 * 5. 处理加载/点击打点事件
 *
 * 渲染路径：
 *
 * containerType:
 *   1 → createIconView() → IBrowserService.createLynxView() → Lynx 容器（创建失败时 createWebFallback() → H5 容器）
 *   其他 → createIconView() → IBrowserService.createWebViewRecord() → H5 容器
 */
open class ShortTouchIconModel(val info: WidgetConfig, val dataCenter2: DataCenter, type: Int) : StatefulBadgeView<Int>(type, info.type) {
    /**
     * Static entry point for callers without an instance reference; it only delegates to
     * sendVisibility on the given model.
     */
    companion object {
        @JvmStatic
        fun notifyVisibility(shortTouchIconModel: ShortTouchIconModel, visible: Boolean) {
            shortTouchIconModel.sendVisibility(visible)
        }
    }

    /**
     * One instance is built per createIconView call and shared by the Lynx path, the H5 path and
     * the web fallback. onComponentReady installs a view, onSuccess pushes the init data, and
     * onFailed is empty here.
     */
    interface ShortTouchCallback {
        fun onSuccess()
        fun onComponentReady(hybridView: HybridView)
        fun onFailed()
    }
    /**
     * Notified at the very start of onAttached, before logger and perfTracer exist.
     */
    interface ModelAttachListener {
        fun onAttach(model: ShortTouchIconModel)
    }

    /**
     * Pixel height from the config's dp value, set in init; 0 when shortTouchInfo is null.
     * getEnterDuration returns it.
     */
    var height = 0
    /**
     * The bubble now on screen. showBubble dismisses it before replacing it, and onDestroy
     * dismisses it.
     */
    var animator: BubbleComponent? = null
    /**
     * Set only by resolveEntry when the config has a non-empty big card URL; onDestroy releases
     * its hybrid view.
     */
    var bigCard: ShortTouchComponent? = null
    /**
     * Root view from the latest createIconView call. onSizeChanged, beat and showBubble return
     * early while it is null, and onDestroy sets it back to null.
     */
    var container: AnimatedFrameLayout? = null
    /**
     * Exists only when LocalTestUtils.isLocalTest2() is true; it shows "lynx" or "h5".
     */
    var debugLabel: TextView? = null
    var listener: ModelAttachListener? = null

    /** 短触事件日志上报，供加载/点击等事件复用 */
    var logger: DynamicSpmReporter? = null
    /**
     * Created in onAttached; before that every timing call on it is skipped through the safe call.
     */
    var perfTracer: ShortTouchTiming? = null
    /**
     * Taken once at construction from the current room; 0 when there is no room. It is passed to
     * the monitor in onAttached.
     */
    var roomId: Long = 0
    /**
     * The hybrid view now in the container. All bridge events go through it and are silently
     * dropped while it is null.
     */
    var hybridComponent: HybridView? = null
    var width = 0

    /** The short touch's business id reported with its events: its widget type. */
    val bizId: Int
        get() = info.type

    /**
     * dp sizes are converted once here; for example a width of 48 dp becomes 48 × density pixels.
     */
    init {
        width = if (info.shortTouchInfo != null) info.shortTouchInfo.width.dpToPxInt() else 0
        height = if (info.shortTouchInfo != null) info.shortTouchInfo.height.dpToPxInt() else 0
        // A safe cast, so a missing view model, a missing room or a value of another type all give
        // roomId 0.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value as? Room
        roomId = room?.roomId ?: 0L
    }

    // ==================== 容器创建（H5/Lynx 渲染路径） ====================
    /**
     * H5/Lynx 容器创建
     *
     * containerType == 1 时创建 Lynx 容器，创建失败时回退到 H5 兜底容器；否则创建 H5 容器。
     */
    fun createIconView(): AnimatedFrameLayout? {
        perfTracer?.recordEvent("GET_ICON_VIEW")
        // Each call creates a new container and overwrites the field. Any hybrid view is added to
        // it later by onComponentReady.
        val container2 = AnimatedFrameLayout(getContext())
        container2.layoutParams = FrameLayout.LayoutParams(-1, -1)
        this.container = container2
        // On a first call the label reads "h5", because no hybrid component exists yet;
        // onComponentReady rewrites it once the real view is known.
        if (LocalTestUtils.isLocalTest2()) {
            val label = TextView(getContext())
            label.text = if (this.hybridComponent is ContainerConfig) "lynx" else "h5"
            label.setBackgroundColor(-16711936)
            label.setTextColor(-1)
            val labelParams = FrameLayout.LayoutParams(-2, -2)
            labelParams.gravity = 8388661
            label.layoutParams = labelParams
            this.debugLabel = label
            container2.addView(label)
        }
        // Without shortTouchInfo the caller gets the bare container, with no hybrid view and no
        // load started.
        if (info.shortTouchInfo == null) return this.container
        // Both URLs get the tracking query parameters from buildUrl; a null URL becomes an empty
        // string.
        val urlStr: String = buildUrl(info.shortTouchInfo.shortTouchUrl)
        val fallbackUrl: String = buildUrl(info.shortTouchInfo.shortTouchFallbackUrl)
        val containerType: Int = info.shortTouchInfo.containerType
        val callback: ShortTouchCallback = object : ShortTouchCallback {
            override fun onSuccess() {
                // Sends {"type":"init","data":...} as H5_shortTouchMessage, the same shape that
                // refresh sends later.
                val jsonObj = JSONObject()
                jsonObj.put("type", "init")
                jsonObj.put("data", this@ShortTouchIconModel.buildInfoJson(this@ShortTouchIconModel.info))
                this@ShortTouchIconModel.hybridComponent?.getBridge()?.sendJsEvent("H5_shortTouchMessage", jsonObj)
                this@ShortTouchIconModel.logEvent("init short touch info", jsonObj.toString())
                logger?.reportArgs("onLoadSuccess", mapOf("url" to urlStr))
                val roomInfo = (LiveRoomViewModel.getOrCreate()?.currentRoom?.value as? Room)?.toString()
                // 拼接直播间日志参数
                var enterInfo: String? = null
                // enterInfo stays null when no EventParams filter is registered; otherwise every
                // key/value pair is appended through CoroutineUtils.appendKeyValue.
                val logParams = EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()
                if (logParams != null) {
                    val builder = StringBuilder()
                    for ((key, value) in logParams) {
                        CoroutineUtils.appendKeyValue(builder, key, value?.toString())
                    }
                    enterInfo = builder.toString()
                }
                // The tracker type is chosen from the component in place when loading finishes:
                // LYNX if it is a ContainerConfig, WEB otherwise.
                ShortTouchReporter.reportShortTouchShow(
                    ErrorCode.SUCCESS.code,
                    "onLoadSuccess",
                    if (this@ShortTouchIconModel.hybridComponent is ContainerConfig) TrackerType.LYNX else TrackerType.WEB,
                    "1",
                    this@ShortTouchIconModel.bizId,
                    roomInfo,
                    urlStr,
                    enterInfo
                )
            }

            override fun onComponentReady(hybridView: HybridView) {
                // The old view is detached, its listener cleared and then released before the new
                // one is adopted, so a replaced view neither stays in the layout nor keeps
                // reporting clicks.
                this@ShortTouchIconModel.container?.removeView(this@ShortTouchIconModel.hybridComponent?.getHybridView())
                this@ShortTouchIconModel.hybridComponent?.getHybridView()?.setOnTouchListener(null)
                this@ShortTouchIconModel.hybridComponent?.release()
                this@ShortTouchIconModel.hybridComponent = hybridView
                // On action code 0 the listener records the click, dismisses the info and calls
                // release(). It returns false, so the event is not consumed and still reaches the
                // hybrid view.
                hybridView.getHybridView()?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, event: MotionEvent): Boolean {
                        if (event.action == 0) {
                            logger?.reportReason("clicked hybrid view")
                            ChallengeStatus.dismissInfo(this@ShortTouchIconModel.info)
                            this@ShortTouchIconModel.release()
                            val roomInfo = (LiveRoomViewModel.getOrCreate()?.currentRoom?.value as? Room)?.toString()
                            ShortTouchReporter.reportContainerClick(
                                ErrorCode.SUCCESS.code,
                                "performClick",
                                if (this@ShortTouchIconModel.hybridComponent is ContainerConfig) TrackerType.LYNX else TrackerType.WEB,
                                this@ShortTouchIconModel.bizId,
                                roomInfo,
                                urlStr
                            )
                        }
                        return false
                    }
                })
                // The hybrid view is given the same -1, -1 layout parameters as the container
                // itself.
                hybridView.getHybridView()?.let { LiveUtils.applyLayoutParams(-1, -1, it) }
                // Index 0 places the hybrid view beneath any debug label that createIconView
                // already added.
                this@ShortTouchIconModel.container?.addView(this@ShortTouchIconModel.hybridComponent?.getHybridView(), 0)
                this@ShortTouchIconModel.debugLabel?.text = if (this@ShortTouchIconModel.hybridComponent is ContainerConfig) "lynx" else "h5"
                // Methods are registered again on every swap, because the bridge belongs to the
                // newly installed view.
                this@ShortTouchIconModel.registerJsMethods()
            }

            override fun onFailed() {
            }
        }

        if (containerType == 1) {
            // LYNX 分支：使用 IBrowserService.createLynxView() 加载短触 URL
            perfTracer?.markCreateHybridViewStart()
            perfTracer?.setContainerType("LYNX")
            val browserService = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java)
            // isTaroLoad is true only when load_taro is 0; the default 1 applies when the
            // parameter is absent, and parse errors give false. For example "?load_taro=0" makes
            // createLynxView receive false.
            val isTaroLoad = try {
                UriUtils.getIntQueryParam(Uri.parse(urlStr), "load_taro", 1) == 0
            } catch (ignored: Exception) {
                false
            }
            // The LynxFallbackView carries fallbackUrl, the callback and the primary URL.
            val hybridView = browserService.createLynxView(
                getContext() as Activity,
                -1,
                urlStr,
                isTaroLoad.not(),
                LynxThreadStrategy.ALL_ON_UI,
                LynxFallbackView(this, fallbackUrl, callback, urlStr)
            )
            perfTracer?.markCreateHybridViewEnd()
            perfTracer?.markLoadUrlStart()
            // A null Lynx view sends the same URL pair down the web fallback path instead.
            if (hybridView != null) {
                // The setting decides the load style: the new style passes the URL plus init data
                // to callHandler, and the old style only calls loadUrl.
                val useNewStyle = LiveSettingKeys.LIVE_SHORT_TOUCH_LYNX_NEW_INIT_STYLE.value as Boolean
                if (useNewStyle) {
                    var lynxInitData: Map<String, Any?>? = null
                    try {
                        // The whole config is serialized, stamped with current_time and turned
                        // into a map. On any Throwable the map stays null and callHandler is still
                        // called with null.
                        lynxInitData = JsonConverter.toMap(
                            JSONObject(JsonConverter.toJson(this.info)).apply {
                                put("current_time", TimeFormatter.now().toString())
                            }
                        )
                    } catch (e: Throwable) {
                        LogUtils.errorThrowable("CommonIconModel", e)
                    }
                    hybridView.callHandler(urlStr, lynxInitData)
                } else {
                    hybridView.loadUrl(urlStr)
                }
                // The component is installed right after loading starts, not when loading
                // finishes; onSuccess comes later from the loader.
                callback.onComponentReady(hybridView)
            } else {
                this.createWebFallback(fallbackUrl, callback)
            }
            perfTracer?.markLoadUrlEnd()
        } else {
            // H5 分支：使用 createWebViewRecord
            perfTracer?.markCreateHybridViewStart()
            perfTracer?.setContainerType("H5")
            val browserService2 = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java)
            // The H5 path gets a finished listener, which carries the callback, and an error
            // listener.
            val webViewRecord = browserService2.createWebViewRecord(
                getContext() as Activity,
                WebPageFinishedListener(this, callback),
                WebErrorListener(this)
            )
            // A background colour of 0 is fully transparent, so only the page content is drawn
            // over the room.
            webViewRecord.getHybridView().setBackgroundColor(0)
            perfTracer?.markCreateHybridViewEnd()
            perfTracer?.markLoadUrlStart()
            webViewRecord.loadUrl(urlStr)
            callback.onComponentReady(webViewRecord)
            perfTracer?.markLoadUrlEnd()
        }
        return this.container
    }

    /**
     * A null URL gives "". Otherwise eight tracking parameters are appended to the existing query,
     * with the room read from dataCenter2 under "data_room" (an empty Room by default). A missing
     * owner makes anchor_id the text "null".
     */
    fun buildUrl(url: String?): String {
        if (url == null) {
            return ""
        }
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameter("request_page", "top")
            .appendQueryParameter("enter_from_merge", AdLogger.getEnterFrom())
            .appendQueryParameter("enter_method", AdLogger.getEnterMethod())
            .appendQueryParameter("action_type", (EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()?.get("action_type") as String?).orEmpty())
            .appendQueryParameter("request_id", this.dataCenter2.get("data_room", Room()).getRequestId())
            .appendQueryParameter("room_id", this.dataCenter2.get("data_room", Room()).getId().toString())
            .appendQueryParameter("anchor_id", this.dataCenter2.get("data_room", Room()).getOwner()?.getId().toString())
            .appendQueryParameter("user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString())
            .toString()
        return uri
    }

    /**
     * 根据类型创建容器视图
     *
     * type == 0 → createIconView()  H5/Lynx 容器
     * type 其他 → null
     */
    open fun createViewForType(viewType: Int): ViewAnimation? {
        // Only view type 0 yields the icon container; every other type yields null.
        if (viewType == 0) {
            return this.createIconView()
        }
        return null
    }

    /**
     * Forwards the widget type unchanged to createViewForType.
     */
    override fun getTransitionRange(widgetType: Int): ViewAnimation? {
        val value = widgetType
        return this.createViewForType(value)
    }

    /**
     * Web container used when Lynx cannot be used. Its load errors are reported with the LYNX
     * tracker type and "-1", because this path is reached from the Lynx branch.
     */
    fun createWebFallback(fallbackUrl: String, callback: ShortTouchCallback) {
        val browserService = ServiceLocator.getService<IBrowserService>(IBrowserService::class.java)
        val b2 = browserService.createWebViewRecord(getContext() as Activity, PageFinishedListener(callback), object : IBrowserService.ReceivedErrorListener {
            override fun onReceivedError(webView: WebView, url: String, msg: String) {
                val roomInfo = (LiveRoomViewModel.getOrCreate()?.currentRoom?.value as? Room)?.toString()
                ShortTouchReporter.reportShortTouchShow(
                    ErrorCode.UNKNOWN_CODE.code,
                    "onFallback->onReceiveError", TrackerType.LYNX, "-1", this@ShortTouchIconModel.bizId, roomInfo, url
                )
            }
        })
        b2.getHybridView().setBackgroundColor(0)
        b2.loadUrl(fallbackUrl)
        // Goes through the same swap as the primary paths, so any earlier component is released
        // first.
        callback.onComponentReady(b2)
    }

    /**
     * Returns the pixel height computed in init.
     */
    override fun getEnterDuration(): Int = this.height

    /**
     * Returns the pixel width computed in init.
     */
    override fun getPriority(): Int = this.width

    /**
     * A missing config name gives an empty tag.
     */
    override fun getTag(): String = info.name.orEmpty()

    /**
     * Only a second argument of 2 clears the model; every other value leaves it unchanged.
     */
    override fun applyTransition(type2: Int?, container2: Int, animation: ViewAnimation?) {
        val currentType = container2
        val shouldDetach = currentType == 2
        if (shouldDetach) {
            this.clear()
        }
    }

    /**
     * The hybrid view is detached from whatever parent it has, its listener is cleared, and it is
     * released before the fields are set to null and the superclass is destroyed.
     */
    override fun onDestroy() {
        val parentView = this.hybridComponent?.getHybridView()?.getParent() as? ViewGroup
        if (parentView != null) {
            parentView.removeView(this.hybridComponent?.getHybridView())
        }
        this.hybridComponent?.getHybridView()?.setOnTouchListener(null)
        this.hybridComponent?.release()
        this.hybridComponent = null as? HybridView
        this.container = null as? AnimatedFrameLayout
        this.debugLabel = null as? TextView
        super.onDestroy()
        // The big card's hybrid view is torn down the same way. The bigCard reference itself is
        // kept, and only its component is set to null.
        val bigCard: ShortTouchComponent? = this.bigCard
        if (bigCard != null) {
            val bigCard2: ShortTouchComponent? = this.bigCard
            val parentView2 = bigCard2?.hybridComponent?.getHybridView()?.getParent() as? ViewGroup
            if (parentView2 != null) {
                parentView2.removeView(bigCard2.hybridComponent?.getHybridView())
            }
            bigCard2?.hybridComponent?.getHybridView()?.setOnTouchListener(null)
            bigCard2?.hybridComponent?.release()
            bigCard2?.hybridComponent = null
        }
        // Any bubble still showing is dismissed last.
        this.animator?.dismiss()
    }

    /**
     * Tells the page it is hidden after the superclass and the big card have paused.
     */
    override fun onPause() {
        super.onPause()
        this.bigCard?.onPause()
        LogUtils.debug("CommonIconModel", "on pause")
        this.sendVisibility(false)
    }

    /**
     * Mirror of onPause: the page is told it is visible again.
     */
    override fun onResume() {
        super.onResume()
        this.bigCard?.onResume()
        LogUtils.debug("CommonIconModel", "on resume")
        this.sendVisibility(true)
    }

    /**
     * Only provider type 0 can yield an entry view. It is null when ChallengeStatus says no
     * animation is needed, or when the big card view cannot be created.
     */
    override fun resolveEntry(providerType: Int, timestamp: Int?): Presenter.EntryView? {
        val providerType2 = providerType
        if (providerType2 == 0) {
            return if (!ChallengeStatus.shouldShowAnimation(this.info)) {
                logger?.reportReason("no need show animation")
                null as Presenter.EntryView?
            } else {
                // False when the big card, its URL or the URL text is missing or empty.
                val hasBigCard = this.info.shortTouchBigCard?.bigCardUrl?.isNotEmpty() ?: false
                if (hasBigCard) {
                    logger?.reportReason("use dynamic big card")
                    val component = ShortTouchComponent(getContext(), info, this.dataCenter2)
                    this.bigCard = component
                    val view = component.createView()
                    if (view != null) {
                        // The entry lasts the card's duration plus 500; for example a duration of
                        // 3000 gives 3500.
                        Presenter.EntryView(view, this.info.shortTouchBigCard.duration + 500L)
                    } else null
                } else {
                    // Without a big card the entry is an avatar stack built from the icon image
                    // and its layers.
                    val avatarStackView = AvatarStackView(getContext())
                    val avatarUrl: String = this.info.shortTouchInfo.imgUrl
                    avatarStackView.bindAvatars(avatarUrl, this.info.shortTouchInfo.imgLayers)
                    Presenter.EntryView(avatarStackView)
                }
            }
        }
        return null
    }

    /**
     * 推送 appear 事件并启动气泡动画。
     */
    override fun onDetach() {
        super.onDetach()
        // Sends an empty-payload appear event to the page and then shows the icon's own bubble.
        hybridComponent?.getBridge()?.sendJsEvent("hybird_shortTouch_appear", JSONObject())
        showBubble(info)
    }

    /**
     * The listener is notified first; after that the logger and perfTracer are created, so the
     * first performance event is recorded here.
     */
    override fun onAttached() {
        listener?.onAttach(this)
        logger = DynamicSpmReporter("a100.a100.a113.a100", "CommonIconModel", null, null)
        perfTracer = MonitorFactory.createBannerMonitor(roomId, 2)
        perfTracer?.recordEvent("ST_ICONMODEL_ONCREATE")
    }

    /**
     * Intentionally left empty; resetting does nothing for this model.
     */
    override fun reset() {
    }

    /** Resizes the icon's container to [size] pixels square (the changeShortTouchSize bridge call). */
    fun onSizeChanged(size: Int) {
        // Both sides get the same value; for example 120 gives a 120 × 120 container.
        val view = container ?: return
        LiveUtils.applyLayoutParams(size, size, view)
    }

    /**
     * Each entry is sent to the garvinia_short_touch log with its name and its text.
     */
    fun logEvent(event: String, info: String) {
        val data = hashMapOf("event_name" to event, "event_info" to info)
        EventTracker.getInstance().sendLog("garvinia_short_touch", data)
    }

    /**
     * Open so that subclasses can add bridge methods. Each call registers a handler factory that
     * builds a new command bound to this model.
     */
    open fun registerJsMethods() {
        this.hybridComponent?.getBridge()?.registerMethod("changeShortTouchSize", object : BaseHybridHandler.BridgeHandlerFactory {
            override fun create(): BaseHybridHandler<*, *> {
                return ChangeShortTouchSizeCommand(this@ShortTouchIconModel)
            }
        })
    }

    /**
     * Sends {"visible": shown} as H5_visibilityChange. A JSONException from put is only printed,
     * and nothing is sent while no hybrid component exists.
     */
    fun sendVisibility(shown: Boolean) {
        try {
            val visibilityJson = JSONObject()
            visibilityJson.put("visible", shown)
            hybridComponent?.getBridge()?.sendJsEvent("H5_visibilityChange", visibilityJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A newer config of the same type (VSCommonShortTouchWidget): the page gets it as a fresh init
     * message, in the form that onSuccess sends after the load.
     */
    fun refresh(info: WidgetConfig) {
        // The data comes from the argument, but the info field stays the config passed to the
        // constructor.
        val json = JSONObject()
        json.put("type", "init")
        json.put("data", buildInfoJson(info))
        hybridComponent?.getBridge()?.sendJsEvent("H5_shortTouchMessage", json)
        logEvent("refresh short touch info", json.toString())
    }

    /** Takes the icon off the indicator, as the exit state 2 does in applyTransition. */
    fun disappear() {
        // Same effect as applyTransition receiving 2.
        clear()
    }

    /** One scale pulse of the icon, up 20% and back (the front end's beat event). */
    fun beat() {
        val view = container ?: return
        // Scales 1.0 → 1.2 → 1.0 over 300 ms; it returns early when there is no container.
        createScaleAnimatorSet(view, 1.0F, 1.2F, 1.0F).apply { duration = 300 }.start()
    }

    /**
     * Shows the bubble of [area] beside the icon (a short-touch event of type 3; onDetach shows the
     * icon's own), in place of any bubble that is showing.
     */
    fun showBubble(area: WidgetConfig) {
        // The bubble is anchored to the container, so nothing is shown before createIconView has
        // run.
        val frameLayout = container ?: return
        animator?.dismiss()
        animator = BubbleComponent(
            getContext(),
            frameLayout,
            area.bubbleParams,
            area.type,
            area.currentTime,
            dataCenter2
        ).apply { show() }
    }

    /** The front end pulled the icon back: the page is told that it is no longer visible. */
    fun reportPullBack() {
        // Equivalent to the visibility push in onPause.
        sendVisibility(false)
    }

    /**
     * Top-level fields are always written. The nested short_touch_info, its sub_item_list, the big
     * card and the container payload appear only when present in the config.
     */
    fun buildInfoJson(info: WidgetConfig): JSONObject {
        val json = JSONObject()
        json.put("type", info.type)
        json.put("priority", info.priority)
        json.put("min_webcast_sdk_version", info.minWebcastSdkVersion)
        json.put("current_time", TimeFormatter.now().toString())
        json.put("short_touch_type", info.shortTouchType)
        if (info.shortTouchInfo != null) {
            json.put(
                "short_touch_info",
                JSONObject().apply {
                    put("short_touch_url", info.shortTouchInfo.shortTouchUrl)
                    put("short_touch_fallback_url", info.shortTouchInfo.shortTouchFallbackUrl)
                    put("container_type", info.shortTouchInfo.containerType)
                    put("width", info.shortTouchInfo.width)
                    put("height", info.shortTouchInfo.height)
                    put("img_url", info.shortTouchInfo.imgUrl)
                    put("jump_schema", info.shortTouchInfo.jumpSchema)
                    put("show_animation", info.shortTouchInfo.showAnimation)
                    put("animation_type", info.shortTouchInfo.animationType)
                    if (info.shortTouchInfo.subItemList != null) {
                        val list = JSONArray()
                        for (item in info.shortTouchInfo.subItemList) {
                            list.put(item)
                        }
                        put("sub_item_list", list)
                    }
                }
            )
        }
        if (info.shortTouchBigCard != null) {
            json.put("short_touch_big_card", JsonConverter.bigCardToJson(info.shortTouchBigCard))
        }
        if (info.containerPayload != null) {
            json.put("container_payload", info.containerPayload)
        }
        // A value that is not a String is treated like a missing one. An empty value adds nothing,
        // while "abc" would add extra_pangle_params "abc".
        val payload = dataCenter2.get("data_pangle_scheme_params", "") as? String
        if (payload == null) {
            return json
        }
        val nonBlankPayload = payload.takeIf { it.length > 0 }
        if (nonBlankPayload != null) {
            json.put("extra_pangle_params", nonBlankPayload)
        }
        return json
    }
}
