/*
 * Hosts a Lynx page inside a panel fragment: parseArguments reads the page parameters and thread
 * strategy, and onCreateView asks lynxService for a container page, mounts its view, registers
 * bridge methods and stores the container in hybridHost, through which every script event is later
 * sent. An inner BrowserListener forwards load events to the optional hybridListener and hides the
 * loading view. A null container or a fallback event leads to handleFallbackUrl, which closes the
 * host and either notifies hybridListener or opens the bundle's fallback URL. Resume, pause and
 * first render send visibility events to the page and switch a screenshot listener on or off,
 * while a global layout listener and the closed flag decide whether destroying the fragment is
 * reported as a dismissal during loading.
 */
package app.live.bridge

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.bytedance.common.utility.UIUtils
import app.services2.ContainerConfig
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.lynx.jsb.result.ActivityResultHandler
import app.hybrid.debugconsole.WebDialogFragment
import app.hybrid.debugconsole.session
import app.lynx.LynxHelper
import app.live.hybrid3.LynxService
import app.live.hybrid3.JsBridgeService
import app.lynx.tools.LynxDebugTool
import app.jsbridge.call.DebugToolOverlay
import app.bridge.handler.ClipScreenMethod
import app.live.hybrid3.LiveBridgeProvider
import jsbridge.permission.BaseHybridHandler
import app.lynx.tools.LynxLoadTracker
import app.lynx.tools.LynxSchemaMonitor
import app.common.util.ToastUtils
import app.controller.DebugUtils
import app.common.util.DebugInfo
import app.monitor.MonitorReporter
import app.logging.LogUtils
import app.hybrid.helper.HybridParamHelper
import app.hybrid.param3.LynxHybridParam
import app.bridge.jsb.JsEventSender
import app.core.ServiceManager
import hybrid.bridge.JsEventData
import app.log.capture.ScreenshotListener
import app.log.capture.ScreenCaptureHelper
import app.container.ContainerProvider
import hybrid.view.contract.HybridContract
import app.ui.callback.PlaybackCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 承载 Lynx 视图的混合面板 Fragment
 */
class LiveLynxFragment : session(), JsEventSender, HybridContract, session.PanelStateListener, ContainerProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static route into handleFallbackUrl, used by the inner BrowserListener's onFallback in
         * onCreateView. Like every method here, it returns at once when the PatchProxy check
         * reports the call as supported.
         */
        @JvmStatic
        fun fallbackInternal(fragment: LiveLynxFragment) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment), null as Any?, changeQuickRedirect, true, 27623).isSupported) {
                return
            }
            fragment.handleFallbackUrl()
        }

        /**
         * Static route into toggleScreenshotListener; the Boolean goes to PatchProxy as a byte, 1
         * for visible and 0 for hidden.
         */
        @JvmStatic
        fun updateScreenshotListener(fragment: LiveLynxFragment, visible: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, (if (visible) 1 else 0).toByte()), null as Any?, changeQuickRedirect, true, 27655).isSupported) {
                return
            }
            fragment.toggleScreenshotListener(visible)
        }

        /** A fragment for the page the bundle describes; the listener hears its load events. */
        @JvmStatic
        fun newInstance(bundle: Bundle, browserListener: BrowserListener?): LiveLynxFragment =
            LiveLynxFragment().apply {
                // The bundle becomes the arguments that parseArguments reads, and a non-null
                // listener makes handleFallbackUrl notify it instead of opening the bundle's
                // fallback URL.
                arguments = bundle
                hybridListener = browserListener
            }
    }

    /**
     * Container returned by lynxService; it stays null until onCreateView gets a non-null page,
     * and until then every sendJsEvent through it is silently dropped.
     */
    var hybridHost: ContainerConfig? = null
    var paramVo: LynxHybridParam? = null
    /**
     * Path part of pageUrl, set in parseArguments and sent as the "path" field of the
     * dismiss-while-loading report, or an empty string when null.
     */
    var path: String? = null
    /**
     * Single slot behind setPendingJsEvent and getPendingJsEvent; a new event replaces the old
     * one.
     */
    var pageInfo: JsEventData? = null
    var activityResultHandler: ActivityResultHandler? = null
    /**
     * Lateinit, so it must be set before onCreateView reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lynxService: LynxService
    lateinit var jsBridgeService: JsBridgeService
    var lynxHelper: LynxHelper? = null
    var loadingView: View? = null
    var lynxContainer: FrameLayout? = null
    lateinit var mRootView: RelativeLayout
    /**
     * Root size along the long axis from the first layout pass; 0 means no size has been recorded
     * yet.
     */
    var lastSize = 0
    /**
     * Set once the root size differs from the first recorded size; together with closed it
     * suppresses the dismiss-while-loading report in onDestroy.
     */
    var sizeChanged = false
    /**
     * Set by handleFallbackUrl, so a page that fell back is not reported as dismissed while
     * loading.
     */
    var closed = false
    /**
     * Taken in onCreate; onDestroy subtracts it from the current uptime to get the time the page
     * was open.
     */
    var loadStartTime = 0L
    var hybridListener: BrowserListener? = null
    /**
     * Set by hideOverlay and cleared in onDestroy; while true, handleFallbackUrl neither dismisses
     * the host dialog nor finishes the activity.
     */
    var stopped = false
    /**
     * Kept when the parameters carry no lynxThreadStrategy or a value outside 0 to 3.
     */
    var renderMode = LynxThreadStrategy.ALL_ON_UI
    /**
     * Lazy, so onDestroy and onDestroyView can use isInitialized to skip removal when onCreateView
     * never added it.
     */
    val globalLayoutListener = lazy { GlobalLayoutListener() }
    /**
     * Registered by toggleScreenshotListener while the page is visible; each screenshot sends
     * H5_screenShot with an empty JSON object to the page.
     */
    var screenshotListener: ScreenshotListener? = object : ScreenshotListener {
        override fun onScreenshot(filePath: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(filePath), this, changeQuickRedirect, false, 27608).isSupported) {
                return
            }
            hybridHost?.sendJsEvent("H5_screenShot", JSONObject())
        }
    }

    /**
     * Watches layout passes to tell when the root first changes size. The first non-zero size is
     * only stored; the next pass with a different size sets sizeChanged, hides the loading view
     * and removes this listener. For example, a first pass at 1200 px stores 1200, and a later
     * pass at 1800 px marks the change. In landscape the width is measured instead of the height.
     */
    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27606).isSupported) {
                return
            }
            val activity = this@LiveLynxFragment.activity
            val isLandscape = activity?.resources?.configuration?.orientation == 2
            val measured: Int? = if (isLandscape) view?.width else view?.height
            val size = measured ?: 0
            // A 0 measurement leaves lastSize at 0, so the next pass is treated as the first
            // again.
            if (lastSize == 0) {
                lastSize = size
                return
            }
            if (lastSize != size) {
                sizeChanged = true
                loadingView?.visibility = 8
                val viewTreeObserver = getView()?.viewTreeObserver
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Marks the page closed and then takes one of two routes. With a hybridListener, the host is
     * dismissed unless stopped and the listener gets onFallback. Without one, a non-empty
     * bundle_fallback_url is used: in debug builds its channel is rewritten, the host is dismissed
     * unless stopped, and the URL is handed to the room service's action handler. With neither,
     * only a debug build shows a toast, and closed still stays true.
     */
    fun handleFallbackUrl() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27640).isSupported) {
            return
        }
        closed = true
        if (hybridListener != null) {
            if (!stopped) {
                // A host callback means the page sits in a dialog, which is dismissed; without one
                // the whole activity is finished.
                val callback = hostCallback
                if (callback != null) {
                    (callback as WebDialogFragment).dismissDialog()
                } else {
                    activity?.finish()
                }
            }
            hybridListener?.onFallback()
            return
        }
        val arguments = getArguments()
        if (arguments != null) {
            var string = arguments.getString("bundle_fallback_url")
            // An empty fallback URL counts as missing, so it falls through to the debug toast.
            if (string.isNullOrEmpty()) {
                string = null
            }
            if (string != null) {
                if (DebugUtils.isDebug()) {
                    string = LynxDebugTool.replaceFallbackChannel(activity, string)
                }
                if (!stopped) {
                    val callback = hostCallback
                    if (callback != null) {
                        (callback as WebDialogFragment).dismissDialog()
                    } else {
                        activity?.finish()
                    }
                }
                ServiceManager.getService(IRoomService::class.java).actionHandler().handle(getActivity(), string)
                return
            }
        }
        if (DebugUtils.isDebug()) {
            ToastUtils.showToast("Lynx fallback with no fallback_url!!")
        }
    }

    /**
     * Keeps ScreenCaptureHelper's observer for this activity in step with visibility: visible
     * stores screenshotListener and registers, hidden stores null and unregisters. Returns at once
     * when the fragment has no activity.
     */
    fun toggleScreenshotListener(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 27632).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        if (visible) {
            ScreenCaptureHelper.observers.put(activity, screenshotListener)
            ScreenCaptureHelper.register(activity!!)
            return
        }
        ScreenCaptureHelper.observers.put(activity, null)
        ScreenCaptureHelper.unregister(activity!!)
    }

    /**
     * Tells the page it became visible or hidden through H5_visibilityChange with a "visible"
     * field, then turns screenshot observation on or off to match. It is called from onResume,
     * onPause and first render.
     */
    fun sendVisibilityChange(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 27628).isSupported) {
            return
        }
        val jSONObject = JSONObject()
        jSONObject.put("visible", visible)
        this.hybridHost?.sendJsEvent("H5_visibilityChange", jSONObject)
        toggleScreenshotListener(visible)
    }

    override fun getHybridView(): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27648)
        // Returns the proxy's result when the PatchProxy check is supported, otherwise the
        // container's Lynx view, or null before the container exists.
        return if (proxy.isSupported) proxy.result as View? else this.hybridHost?.getLynxView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, intent), this, changeQuickRedirect, false, 27638).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
        // Results go on to the handler only after the base class has seen them; nothing is
        // forwarded while activityResultHandler is null.
        this.activityResultHandler?.handleActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 27622).isSupported) {
            return
        }
        super.onCreate(bundle)
        BrowserServiceImpl.getInstance().getComponent().castStateObserver().injectServiceLocators(this)
        // Starts the load clock before any view exists, so the reported time includes view
        // creation.
        loadStartTime = SystemClock.uptimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(inflater, viewGroup, bundle), this, changeQuickRedirect, false, 27626)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        super.onCreateView(inflater, viewGroup, bundle)
        // Inflated without attaching; the fragment framework adds the returned root to viewGroup.
        val inflate = inflater.inflate(R.layout.garvinia_lynx_fragment, viewGroup, false) as RelativeLayout
        this.mRootView = inflate
        this.lynxContainer = this.mRootView.findViewById<FrameLayout>(R.id.lynx_container_view)
        // Added before the page loads so the first layout pass records the starting size.
        this.mRootView.viewTreeObserver?.addOnGlobalLayoutListener(this.globalLayoutListener.value)
        // A null hideLoading counts as not hidden, so the loading stub is shown unless the flag is
        // explicitly true.
        if (this.popParams.hideLoading != true) {
            val stubView = this.mRootView.findViewById<ViewStub>(R.id.view_stub_loading).inflate()
            this.loadingView = if (stubView != null) stubView.findViewById(R.id.double_loading_view) else null
            loadingView?.visibility = View.VISIBLE
        }
        // The listener passed here is the only path by which load events reach hybridListener.
        // Each callback forwards first and then hides the loading view, records debug info or
        // updates the load tracker.
        val typeInfo = lynxService.createContainerPage(this, pageUrl, paramVo?.presetWidth, renderMode, schemaUrl, object : BrowserListener() {
            override fun onFallback() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27614).isSupported) {
                    return
                }
                LiveLynxFragment.fallbackInternal(this@LiveLynxFragment)
                loadingView?.visibility = View.GONE
            }

            override fun onPageLoaded(lynxView: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 27615).isSupported) {
                    return
                }
                hybridListener?.onPageLoaded(lynxView)
                loadingView?.visibility = View.GONE
            }

            override fun onLoadSuccess(lynxView: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 27612).isSupported) {
                    return
                }
                hybridListener?.onLoadSuccess(lynxView)
                loadingView?.visibility = View.GONE
                updateBackButtonVisibility()
                showTitleBar()
                DebugInfo.addDebugInfo("garvinia_schema_lynxview_load_end", "lynxview onLoadSuccess")
                LynxLoadTracker.onLoadSuccess()
            }

            override fun onReceiveError(lynxView: View, str: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(lynxView, str), this, changeQuickRedirect, false, 27610).isSupported) {
                    return
                }
                hybridListener?.onReceiveError(lynxView, str)
                loadingView?.visibility = View.GONE
                DebugInfo.addDebugInfo("garvinia_schema_lynxview_load_error", "lynxview onReceivedError")
                LynxLoadTracker.onLoadFailed(-9999, str)
            }

            override fun onRenderFinished(lynxView: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 27609).isSupported) {
                    return
                }
                hybridListener?.onRenderFinished(lynxView)
                // First screen marks the page visible to script even if onResume already fired
                // before the view existed, but only while the fragment is resumed.
                if (isResumed) {
                    sendVisibilityChange(true)
                }
            }

            override fun onPageStart(lynxView: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 27613).isSupported) {
                    return
                }
                hybridListener?.onPageStart(lynxView)
                DebugInfo.addDebugInfo("garvinia_schema_lynxview_load_start", "lynxview onPageStarted")
                LynxLoadTracker.onLoadStart()
            }
        })
        // A null container means no page could be created, so the fragment falls back at once and
        // returns an empty root.
        if (typeInfo != null) {
            val container = lynxContainer
            if (container != null) {
                val lynxView = typeInfo.getLynxView()
                lynxView.setScrollBarStyle(0)
                lynxView.setBackgroundColor(backgroundColor)
                container.addView(lynxView, FrameLayout.LayoutParams(-1, -1))
            }
            // The bridge reaches callbackListener before hybridHost is stored, so events sent
            // through this fragment at that point are dropped.
            callbackListener?.onPageEvent(typeInfo.getBridge())
            registerJsbMethods(typeInfo)
            this.hybridHost = typeInfo
            if (this.paramVo?.showRoundCorner == true) {
                // Rounds only the root's top corners, with an 8 dp radius.
                updateViewRoundCorner(this.mRootView, 8.0f)
            }
            handleShowFallbackButton(this.lynxContainer)
            LynxSchemaMonitor.onViewCreated(pageUrl, popParams)
        } else {
            handleFallbackUrl()
        }
        return this.mRootView
    }

    /**
     * Registers the share and upload methods every time; clipScreen is registered only when the
     * Lynx frame exists, because its handler captures that frame.
     */
    private fun registerJsbMethods(container: ContainerConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 27627).isSupported) {
            return
        }
        val frame = lynxContainer
        if (frame != null) {
            container.registerMethod("clipScreen", BaseHybridHandler.BridgeHandlerFactory { ClipScreenMethod(frame) })
        }
        container.registerMethod("shareInfo", LiveBridgeProvider.ShareInfoFactory(this))
        container.registerMethod("sharePanel", LiveBridgeProvider.SharePanelFactory(this))
        container.registerMethod("upload", LiveBridgeProvider.UploadScreenshotFactory)
        container.registerMethod("fullParamsSharePanel", LiveBridgeProvider.FullParamsSharePanelFactory)
    }

    private fun updateViewRoundCorner(view: View, radius: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, radius), this, changeQuickRedirect, false, 27633).isSupported) {
            return
        }
        val drawable = GradientDrawable()
        val px = UIUtils.dip2Px(context, radius)
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left, so only the top corners are rounded. For example, 8 dp at density 3 gives
        // 24 px.
        drawable.cornerRadii = floatArrayOf(px, px, px, px, 0.0f, 0.0f, 0.0f, 0.0f)
        drawable.gradientType = 0
        // The white fill replaces the root's previous background, so the rounded shape also sets
        // the panel color.
        drawable.setColor(context!!.resources.getColor(R.color.white))
        view.background = drawable
    }

    /**
     * In debug builds only, overlays a small "Lynx" label on the container and then adds the debug
     * tool button. Release builds return before either is added.
     */
    private fun handleShowFallbackButton(container: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 27634).isSupported) {
            return
        }
        if (!DebugUtils.isDebug()) {
            return
        }
        if (container != null) {
            val label = TextView(context)
            label.text = "Lynx"
            label.setTextSize(1, 14.0f)
            label.setTextColor(Color.parseColor("#FFFFFF"))
            label.setBackgroundColor(Color.parseColor("#88008800"))
            label.setOnClickListener(DebugLabelClickListener(this))
            val params = FrameLayout.LayoutParams(-2, -2)
            params.gravity = 8388661
            container.addView(label, params)
        }
        handleReportLynxEvent(container)
    }

    private fun handleReportLynxEvent(container: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 27631).isSupported) {
            return
        }
        if (container == null) {
            return
        }
        // Passes the page URL and the original scheme so the debug overlay can show which page is
        // loaded.
        DebugToolOverlay.showDebugButton(context!!, container, pageUrl, true, popParams.originalScheme)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27637).isSupported) {
            return
        }
        super.onDestroy()
        // Releases the container on destroy rather than on view destroy, so hybridHost outlives a
        // destroyed view.
        this.hybridHost?.release()
        // Reports a dismissal during loading only when the size never changed and no fallback
        // happened. For example, created at uptime 10000 ms and destroyed at 12500 ms gives a
        // duration of 2500 ms.
        if (!sizeChanged && !closed) {
            val map = hashMapOf("type" to "lynx")
            map["path"] = path ?: ""
            MonitorReporter.report("garvinia_profile_dismiss_while_loading", 0, SystemClock.uptimeMillis() - loadStartTime, map)
        }
        if (globalLayoutListener.isInitialized()) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener.value)
        }
        // Clears the flag set by hideOverlay, so a reused instance starts unstopped.
        stopped = false
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27656).isSupported) {
            return
        }
        // Removed before super.onDestroyView, while the view and its tree observer are still
        // reachable.
        if (globalLayoutListener.isInitialized()) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener.value)
        }
        super.onDestroyView()
        releaseView()
    }

    private fun releaseView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27643).isSupported) {
            return
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27653).isSupported) {
            return
        }
        super.onPause()
        // Tells the page it is hidden and stops screenshot observation whenever the fragment
        // leaves the foreground.
        sendVisibilityChange(false)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27650).isSupported) {
            return
        }
        super.onResume()
        // Sends visible on every resume; the first-render callback sends it again, in case the
        // page was not ready when onResume ran.
        sendVisibilityChange(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, changeQuickRedirect, false, 27647).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        sendJsEventIfNeeded()
    }

    private fun sendJsEventIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27651).isSupported) {
            return
        }
        // Schedules a single emission 1500 ms after view creation, delivered on the main thread to
        // LoadTimerConsumer with this fragment.
        Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadTimerConsumer(this))
    }

    override fun hideOverlay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27636).isSupported) {
            return
        }
        // Only sets stopped, which makes a later fallback leave the host dialog or activity open.
        stopped = true
    }

    override fun parseArguments(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 27630).isSupported) {
            return
        }
        // The Lynx parameters are checked before the base class parses the bundle, and the typed
        // value object is read only after that.
        HybridParamHelper.checkLynxFullVo(bundle)
        super.parseArguments(bundle)
        paramVo = bundle?.getParcelable("hybrid_lynx_vo")
        LogUtils.info("tag_hybrid_parse", "LiveLynxFragment->initArgs: ${paramVo?.toString()}")
        DebugInfo.addDebugInfo("garvinia_schema_lynxview_param_result", paramVo?.toString())
        // Relies on pageUrl being filled by super.parseArguments above.
        this.path = Uri.parse(pageUrl).path
        bundle?.getString("arg_extra_data")?.let { JSONObject(it) }
        // Maps 0 to 3 onto the four thread strategies. A null or unknown value leaves renderMode
        // unchanged, which is ALL_ON_UI unless it was set earlier.
        when (paramVo?.lynxThreadStrategy) {
            0 -> renderMode = LynxThreadStrategy.ALL_ON_UI
            1 -> renderMode = LynxThreadStrategy.TASM
            2 -> renderMode = LynxThreadStrategy.MULTI_THREADS
            3 -> renderMode = LynxThreadStrategy.LYNX_THREAD
        }
    }

    /**
     * Forwards any payload type to the container; nothing is sent while hybridHost is null.
     */
    override fun <T> sendJsEvent(event: String, t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, t), this, changeQuickRedirect, false, 27652).isSupported) {
            return
        }
        this.hybridHost?.sendJsEvent(event, t)
    }

    override fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onHeightChanged(height: Int) {
    }

    override fun onShare() {
    }

    /**
     * This fragment never blocks a back press.
     */
    override fun isBackBlocked(): Boolean {
        return false
    }

    override val isOverlayShown: Boolean
        get() = false

    override fun bindPanelContent(callback: PlaybackCallback?) {
    }

    override fun isHybridReady(): Boolean {
        return false
    }

    fun onItemSelected(position: Int) {
    }

    override fun setPendingJsEvent(data: JsEventData?) {
        pageInfo = data
    }

    override fun getPendingJsEvent(): JsEventData? {
        return pageInfo
    }

    override fun getPageName(): String {
        return "a100.a211"
    }

    /**
     * Exposes the same container as hybridHost, so it is null until onCreateView succeeds.
     */
    override val config: ContainerConfig? get() {
        return this.hybridHost
    }
}
