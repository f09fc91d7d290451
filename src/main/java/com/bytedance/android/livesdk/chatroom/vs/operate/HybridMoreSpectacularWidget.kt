/*
 * Shows a Lynx or web page in the area below the video and keeps it in step with the player's
 * episode data. onBind takes one of two paths: with the extension-area experiment on, setupUrls
 * builds the URLs and sizes the area through adjustLayout. Otherwise it relies on the episode's
 * own config URLs. Both paths end in loadContent, which creates one hybrid component, falls back
 * from Lynx to web when needed, and swaps it into hybridContainer. isPageReady, isWideScreen and
 * lastUrl gate every load. onInitComponent and refreshHybridComponent push "vs_data" into a ready
 * component, and a one-time slide guide fades in and out on mainHandler.
 */
package com.bytedance.android.livesdk.chatroom.vs.operate

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.base.robust.JsonUtils
import app.hybrid.HybridView
import app.logging.LogUtils
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.getLayoutMarginBottom
import app.live.sdk.core.common.util.rx.bind
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxMaps
import app.live.hybrid3.TouchSpeedCheckable
import app.services2.ContainerConfig
import app.core.ServiceLocator
import app.net.url.UrlBuilder
import app.episode.model.EpisodeInfo
import live.vs.room.task.TaskCallback
import app.live.feature.LiveFeatureFlags
import app.prefs.LivePluginProperties
import app.ui.util.ScreenUtil
import app.banner.LogParamAppender
import app.live.room.VsPlayerContext
import app.live.interaction.VideoViewParams
import app.room.episodelist.DelayedRefreshTask
import app.room.episodelist.EpisodeObserver
import app.room.episodelist.SpectacularClickListener
import app.room.episodelist.SpectacularDataObserver
import vs.metrics.MetricsTracker
import vs.metrics.UiArea
import vs.metrics.UiShowData
import app.live.feed.empty.PlaybackUtils
import app.live.vs.progress.VSUIConfig
import app.live.vs.tasks.VsEventHub
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.init.GeckoInitTask
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.Disposable

/**
 * Implements TaskCallback so that onResult can trigger a reload, either at once or after a 10 s
 * delay.
 */
class HybridMoreSpectacularWidget : LiveRecyclableWidget(), TaskCallback {
    /**
     * Parent of the single hybrid view; loadContent clears it before adding a new one.
     */
    var hybridContainer: ViewGroup? = null
    var errorView: View? = null
    var guideView: View? = null
    var errorRefreshView: TextView? = null
    /**
     * Set only by adjustLayout. While it is true, loadContent returns at once and
     * onConfigurationChanged keeps the widget hidden.
     */
    var isWideScreen: Boolean = false
    /**
     * Taken from the zygote event hub's firstFrame value in observeEvents. It decides between an
     * immediate load and a 10 s delayed load.
     */
    var isSpectacularScene: Boolean = false
    /**
     * loadContent and both guide runnables do nothing until this is true. It is set by onBind in
     * the default path and by setupUrls in the extension path.
     */
    var isPageReady: Boolean = false
    var episode: Episode? = null
    var subscription: Disposable? = null
    var hybridComponent: HybridView? = null
    /**
     * URL of the live component. loadContent uses it to skip reloading the same URL, and the retry
     * button uses it to re-render.
     */
    var lastUrl: String? = null
    /**
     * Prebuilt by setupUrls with enable_right_slide and log params. loadContent loads these
     * fields, not the raw settings, when the extension area is enabled.
     */
    var lynxUrl: String = ""
    var h5Url: String = ""
    /**
     * Read once when the widget is built; a null experiment value counts as disabled.
     */
    val isExtensionAreaEnabled = LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value?.vsExtensionAreaNewStyle ?: false
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Lazy so the same Runnable instance is posted and later passed to removeCallbacks in
     * hideGuide.
     */
    val showGuideRunnable: Runnable by lazy { showGuideTask() }
    val hideGuideRunnable: Runnable by lazy { hideGuideTask() }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_hybrid_more_spectacular
    }

    override fun onInit(args: Array<Any>?) {
        // Only the retry view gets a listener here; a tap rebuilds the component if none exists,
        // otherwise it reloads lastUrl in place.
        hybridContainer = findViewById(R.id.vs_op_bottom_hybrid_container) as ViewGroup?
        errorRefreshView = findViewById(R.id.bottom_hybrid_error_refresh) as TextView?
        errorView = findViewById(R.id.bottom_hybrid_error_view)
        errorRefreshView?.setOnClickListener {
            logMessage("on retry lastUrl = $lastUrl")
            val component = hybridComponent
            if (component == null) {
                loadContent(false)
                return@setOnClickListener
            }
            // ContainerConfig components need the data map again when re-rendering, so fresh
            // vs_data is passed; other components just reload the URL.
            if (component is ContainerConfig) {
                lastUrl?.let {
                    component.renderTemplate(it, hashMapOf("vs_data" to getVSData()))
                }
            } else {
                lastUrl?.let {
                    component.loadUrl(it)
                }
            }
        }
    }

    override fun onBind(args: Array<Any>?) {
        // With no load delay, setupUrls runs at once. Otherwise it waits for syncWidgetLoaded to
        // emit true while the page is not yet ready.
        if (isExtensionAreaEnabled) {
            if (!LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay) {
                setupUrls()
            }
            // Disposes the previous subscription so repeated binds don't stack observers.
            subscription?.dispose()
            subscription = VsPlayerContext.findByCenter(dataCenter)?.syncWidgetLoaded?.bind {
                if (it && !isPageReady) setupUrls()
            }
        } else {
            // Default path: the page counts as ready at once. The first frame decides between an
            // immediate load and a 10 s delayed load.
            isPageReady = true
            observeEvents()
            if (isSpectacularScene) {
                loadContent()
            } else {
                contentView?.postDelayed({ loadContent() }, 10000)
            }
            contentView.findViewById<View>(R.id.new_style_shadow)?.setVisibilityGone()
        }
        // Reports the expand area as shown to the main-UI metrics only in portrait.
        if (isPortrait5()) {
            MetricsTracker.MAIN_UI.countDown(UiShowData(UiArea.EXPAND_AREA, System.currentTimeMillis()), dataCenter)
        }
    }

    override fun onReleaseData() {
        hybridContainer?.removeAllViews()
        hybridComponent?.release()
        hybridComponent = null
        isSpectacularScene = false
        // In extension mode isPageReady stays true after release, so later syncWidgetLoaded
        // emissions skip setupUrls.
        if (!isExtensionAreaEnabled) isPageReady = false
        episode = null
        hideGuide()
    }

    /**
     * Serializes the player's current episode and moreSpec through Gson into a plain map for a
     * Lynx template. Returns null when both are missing, or when the tree is not a JsonObject.
     */
    fun getVSData(): Map<String, Any>? {
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        val morePlans = VsPlayerContext.findByCenter(dataCenter)?.moreSpec?.value
        return if (episode != null || morePlans != null) {
            val info = EpisodeInfo()
            info.episode = episode
            info.more = morePlans
            info.vidIsValid = true
            val jo = JsonUtils.getPlainGson().toJsonTree(info) as? JsonObject
            jo?.let { LynxMaps.toMap(it) }
        } else null
    }

    fun hideGuide() {
        // Acts only while the guide is visible: it cancels any pending show and hides the guide at
        // once.
        if (guideView?.visibility == View.VISIBLE) {
            mainHandler.removeCallbacks(showGuideRunnable)
            guideView?.setVisibilityGone()
        }
    }

    fun isPortrait5(): Boolean {
        // False when resources are unavailable, so callers treat that case as not portrait.
        return (ScreenUtils2.getResources2()?.configuration)?.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * When force is true, the Lynx URL is skipped and the web page is loaded; onFallBack passes
     * true after a Lynx failure.
     */
    fun loadContent(force: Boolean = false) {
        if (isWideScreen) return
        if (!isPageReady) return
        // A component can only be created with an Activity context, so nothing loads while the
        // container is detached from one.
        val activity = hybridContainer?.context as? Activity ?: return
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        // In extension mode these locals only check that the setting has some URL; the actual load
        // uses the this.lynxUrl and this.h5Url fields.
        val lynxUrl = if (isExtensionAreaEnabled) LiveConfigSettingKeys.VS_EXTENSION_AREA_URL.value.lynxUrl else episode?.extensionConfig
        val h5Url = if (isExtensionAreaEnabled) LiveConfigSettingKeys.VS_EXTENSION_AREA_URL.value.h5Url else episode?.extensionConfigH5
        if (lynxUrl.isNullOrEmpty() && h5Url.isNullOrEmpty()) return
        // Falls back to the web page when there is no lynx url or the lynx view fell back
        if (lynxUrl.isNullOrEmpty() || force) {
            logMessage("init webview url = $h5Url")
            if (h5Url.isNullOrEmpty()) {
                showErrorView()
                return
            }
            // Outside extension mode, the episode's H5 URL gets anchor_id and the log parameters
            // from the data center.
            val currentUrl = if (isExtensionAreaEnabled) this.h5Url else LogParamAppender.append(
                Uri.parse(UrlBuilder(h5Url)
                    .addString("anchor_id", episode?.owner?.idStr)
                    .build()), dataCenter).toString()
            // An identical URL with a live component means nothing to do, and the layout steps
            // below are skipped too.
            if (hybridComponent != null && lastUrl == currentUrl) return
            lastUrl = currentUrl
            hybridComponent =
                ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(activity,
                    object : IBrowserService.PageFinishedCallback {
                        // A finished page counts as ready: onInitComponent shows the container and
                        // hides the error view.
                        override fun onPageFinished(webView: WebView, url: String) {
                            logMessage("on webView pageFinish url = $url")
                            onInitComponent(this@HybridMoreSpectacularWidget)
                        }
                    }, object : IBrowserService.ReceivedErrorCallback {
                        override fun onReceivedError(webView: WebView, url: String, msg: String) {
                            logMessage("on webView error msg = $msg url = $url ")
                            // Posted to the container view so the error view is toggled from that
                            // view's message queue.
                            containerView.post {
                                showErrorView()
                            }
                        }
                    })
            // Exposes the current episode and moreSpec to the page as {"code":1,"data":...} via
            // the Result class.
            hybridComponent?.registerMethod("getVSEnterApiData", object : CommandMethod<Any, Any?>() {
                override fun invoke(params: Any, context: BridgeContext): Any? {
                    return Result(
                        1,
                        EpisodeInfo().also {
                            it.episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
                            it.more = VsPlayerContext.findByCenter(dataCenter)?.moreSpec?.value
                        })
                }
            })
            if (hybridComponent?.getHybridView() is TouchSpeedCheckable) {
                (hybridComponent?.getHybridView() as? TouchSpeedCheckable)?.setEnableTouchEventSpeedCheck(true, 8000f)
            }
            hybridComponent?.loadUrl(currentUrl)
        } else {
            logMessage("init lynx url = $lynxUrl")
            val lynxInitData = getVSData()
            val currentUrl = if (isExtensionAreaEnabled) this.lynxUrl else LogParamAppender.append(
                Uri.parse(UrlBuilder(lynxUrl)
                    .addString("anchor_id", episode?.owner?.idStr)
                    .build()), dataCenter).toString()
            if (hybridComponent != null && lastUrl == currentUrl) return
            lastUrl = currentUrl
            // Gecko is initialised at most once per process, guarded by the companion flag, and
            // only when the setting asks for it on this scene.
            if (!geckoInitialized && LiveConfigSettingKeys.LIVE_INIT_GECKO_ON_SPECTACULAR_SCENE.value) {
                geckoInitialized = true
                GeckoInitTask().initGeckoClient()
            }
            val browserService = ServiceLocator.getService(IBrowserService::class.java)
            val listener = object : BrowserListener() {
                override fun onFallBack() {
                    // Clearing lastUrl lets loadContent(true) pass the same-URL check, and the
                    // Lynx component is released before the web view replaces it.
                    lastUrl = null
                    hybridComponent?.release()
                    hybridComponent = null
                    logMessage("on fall back")
                    loadContent(true)
                }

                override fun onFailed(lynxView: View, msg: String?) {
                    super.onFailed(lynxView, msg)
                    logMessage("on lynx failed msg = $msg")
                }

                override fun onReceiveError(lynxView: View, msg: String?) {
                    super.onReceiveError(lynxView, msg)
                    logMessage("on lynx receive error msg = $msg")
                }

                // Lynx counts as ready when its runtime is up, mirroring onPageFinished on the web
                // path.
                override fun onRuntimeReady(lynxView: View) {
                    logMessage("on lynx runtime ready")
                    onInitComponent(this@HybridMoreSpectacularWidget)
                }
            }
            val initData = hashMapOf("vs_data" to lynxInitData)
            // Before the first layout the content width is 0, so the configured extension-area
            // width is passed to Lynx instead.
            val widthBeforeLayout: Int = if (contentView.width > 0) {
                contentView.width
            } else {
                VSUIConfig.of(dataCenter).getExtensionAreaWidth()
            }
            hybridComponent = browserService.createLynxComponent(activity,
                currentUrl, listener, initData, widthBeforeLayout)
        }
        // A transparent web view lets the widget's own background show through.
        if (hybridComponent?.getHybridView() is WebView) {
            hybridComponent?.getHybridView()?.setBackgroundColor(Color.TRANSPARENT)
        }
        hybridComponent?.getHybridView()?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Replaces any previous hybrid view so the container holds exactly the current one, at
        // index 0.
        hybridComponent?.let {
            hybridContainer?.removeAllViews()
            hybridContainer?.addView(it.getHybridView(), 0)
        }
    }

    /**
     * Extension-mode setup, run only in portrait: it marks the page ready, hooks data observers,
     * builds both URLs, sizes the area and may start the guide.
     */
    fun setupUrls() {
        if (!isPortrait5()) return
        isPageReady = true
        dataCenter?.observe("live_render_view_params", SpectacularDataObserver(this))
        val zygoteEventHub: VsEventHub? = dataCenter.get("zygote_event_hub", null)
        zygoteEventHub?.prevEpisode?.observe(this, EpisodeObserver(this))
        observeEvents()
        // enable_right_slide becomes "1" or "0" from the slide experiment; the log parameters are
        // appended after it.
        lynxUrl = LogParamAppender.append(
            Uri.parse(UrlBuilder(LiveConfigSettingKeys.VS_EXTENSION_AREA_URL.value.lynxUrl)
                .addString("enable_right_slide",
                    if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionSlideEnable) "1" else "0")
                .build()), dataCenter).toString()
        h5Url = LogParamAppender.append(
            Uri.parse(UrlBuilder(LiveConfigSettingKeys.VS_EXTENSION_AREA_URL.value.h5Url)
                .addString("enable_right_slide",
                    if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionSlideEnable) "1" else "0")
                .build()), dataCenter).toString()
        contentView.findViewById<View>(R.id.new_style_shadow)?.setVisibilityVisible()
        // On pad layouts the video is treated as full width by the visible window height.
        // Otherwise it is the screen's short side at 16:9; for example, 1080 gives
        // (1080/16*9).toInt() = 607.
        adjustLayout(if (LiveFeatureFlags.isPadLayoutEnabled()) {
            VideoViewParams(ScreenUtil.getSystemScreenWidth(),
                ScreenUtil.getWindowVisibleHeight(context), 0, 0f)
        } else {
            VideoViewParams(ScreenUtil.getScreenShortSide(), (ScreenUtil.getScreenShortSide() / 16f * 9f).toInt(),
                (PlaybackUtils.getErrorCode()).dpToPxInt(), 0f)
        })
        // The swipe guide and its click handler are set up only when both the new style and
        // sliding are enabled.
        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionAreaNewStyle &&
            LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionSlideEnable) {
            guideView?.let {
                mainHandler.post(showGuideRunnable)
            }
            guideView?.setOnClickListener(SpectacularClickListener(this))
        }
    }

    fun logMessage(message: String) {
        // Logged at error level under a fixed tag so these messages are easy to filter.
        LogUtils.error("HybridMoreSpectacular", message)
    }

    /**
     * Showing the error view hides the container, and onInitComponent reverses this when a
     * component becomes ready.
     */
    fun showErrorView() {
        errorView?.setVisibilityVisible()
        hybridContainer?.setVisibilityGone()
    }

    fun observeEvents() {
        val eventHub: VsEventHub? = dataCenter.get("zygote_event_hub", null)
        // Takes the current first-frame state at once; the observer below only handles later
        // emissions.
        isSpectacularScene = (eventHub?.firstFrame?.value as? Boolean) == true
        eventHub?.firstFrame?.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                // Each true emission schedules DelayedRefreshTask 100 ms later on the container
                // view.
                if (value == true) containerView?.postDelayed(DelayedRefreshTask(this@HybridMoreSpectacularWidget), 100)
            }
        })
    }

    /**
     * Extension mode and portrait only. It sizes the area to the height left under the video, then
     * loads now or after 10 s.
     */
    fun adjustLayout(params: VideoViewParams?) {
        if (!isExtensionAreaEnabled || !isPortrait5()) return
        // The default width is MATCH_PARENT (-1), which fails the width > 0 test below, so a null
        // params argument never marks the widget wide screen.
        val videoArea = params ?: VideoViewParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtil.getSystemScreenWidth() / 16f * 9f).toInt(), (PlaybackUtils.getErrorCode()).dpToPxInt(), 0f)
        // A video taller than wide leaves no room for the area below it
        isWideScreen = videoArea.height > videoArea.width && videoArea.width > 0
        // For example, the pad params 1600 wide by 2400 tall give 2400 > 1600, so the widget hides
        // and stops here.
        if (isWideScreen) {
            containerView.setVisibilityGone()
            return
        }
        // Height left below the video: for example, 2200 visible - 607 video - 0 top - 0 bottom
        // margin = 1593 px.
        val availableHeight = ScreenUtil.getWindowVisibleHeight(context) - videoArea.height - videoArea.marginTop -
            (containerView?.getLayoutMarginBottom() ?: 0)
        contentView?.layoutParams = (FrameLayout.LayoutParams(
            ScreenUtil.getSystemScreenWidth(), availableHeight)).apply { gravity = Gravity.BOTTOM }
        hybridComponent?.getHybridView()?.layoutParams = FrameLayout.LayoutParams(
            ScreenUtil.getSystemScreenWidth(), availableHeight)
        // With the load delay on, loading waits 10 s unless this is the spectacular scene; with it
        // off, loading happens at once.
        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay && isSpectacularScene)
            loadContent()
        else if (!LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay) loadContent()
        else contentView?.postDelayed({ loadContent() }, 10_000)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Visible only in portrait and when adjustLayout has not flagged the video as taller than
        // wide.
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT && !isWideScreen) {
            containerView.setVisibilityVisible()
        } else {
            containerView.setVisibilityGone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the syncWidgetLoaded subscription taken in onBind.
        subscription?.dispose()
        subscription = null
    }

    override fun onResult(data: Any?) {
        // Loads at once in the spectacular scene or in extension mode without delay; every other
        // case waits 10 s.
        if ((isExtensionAreaEnabled && LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay &&
                isSpectacularScene) ||
            (!LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay && isExtensionAreaEnabled) ||
            (!isExtensionAreaEnabled && isSpectacularScene)) {
            loadContent()
        } else {
            contentView?.postDelayed({ loadContent() }, 10000)
        }
        logMessage("on refresh")
    }

    private fun showGuideTask(): Runnable {
        return object : Runnable {
            override fun run() {
                // Runs once per install, because the persisted flag is set before the animation.
                // It also needs a context and a ready page.
                if (LiveSettingKeys2.VS_VIDEO_SLIDE_GUIDE_SHOWN.value == false && context != null && isPageReady) {
                    LiveSettingKeys2.VS_VIDEO_SLIDE_GUIDE_SHOWN.value = true
                    guideView?.setVisibilityGone()
                    val fadeInAnimation = AnimationUtils.loadAnimation(context,
                        com.bytedance.android.livesdk.R.anim.garvinia_alpha_in).apply { duration = 300 }
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // The guide becomes visible only when the 300 ms fade-in ends; the
                            // hide is then scheduled 8 s later.
                            guideView?.visibility = View.VISIBLE
                            guideView?.postDelayed(hideGuideRunnable, 8000)
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    guideView?.startAnimation(fadeInAnimation)
                }
            }
        }
    }

    private fun hideGuideTask(): Runnable {
        return object : Runnable {
            override fun run() {
                // Does nothing unless the guide is visible, for example when hideGuide already
                // removed it.
                if (guideView?.visibility == View.VISIBLE) {
                    val context = context
                    if (context != null && isPageReady) {
                        val fadeOutAnimation = AnimationUtils.loadAnimation(context,
                            com.bytedance.android.livesdk.R.anim.garvinia_alpha_out).apply { duration = 300 }
                        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                // Ends as INVISIBLE, not GONE, so it keeps its layout space, and
                                // hideGuide's VISIBLE check no longer matches.
                                guideView?.visibility = View.INVISIBLE
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })
                        guideView?.startAnimation(fadeOutAnimation)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Process-wide flag shared by every widget instance, so the Gecko client starts only once.
         */
        var geckoInitialized = false

        @JvmStatic
        fun refreshHybridComponent(widget: HybridMoreSpectacularWidget) {
            // Needs the spectacular scene and a set episode field; the data pushed comes from that
            // field, not from the player context.
            if (!widget.isSpectacularScene || widget.episode == null) return
            // Episodes with style 2 hide the whole widget instead of receiving data.
            if (widget.episode?.style == 2) {
                widget.containerView?.setVisibilityGone()
            } else {
                val info = EpisodeInfo()
                val currentEpisode = widget.episode
                info.episode = currentEpisode
                info.more = currentEpisode?.moreSpectacular
                info.vidIsValid = true
                (widget.hybridComponent as? ContainerConfig)?.updateData(hashMapOf(
                    "vs_data" to
                        ((JsonUtils.getPlainGson().toJsonTree(info) as? JsonObject)?.let {
                            LynxMaps.toMap(it)
                        })))
            }
        }

        @JvmStatic
        fun onInitComponent(widget: HybridMoreSpectacularWidget) {
            val episode = VsPlayerContext.findByCenter(widget.dataCenter)?.episode
            if (episode?.value?.style == 2) {
                widget.containerView?.setVisibilityGone()
                return
            }
            widget.run {
                // Skips UI changes when the widget's views are no longer valid or the container
                // was never found.
                if (isViewValid() && hybridContainer != null) {
                    errorView?.setVisibilityGone()
                    hybridContainer?.setVisibilityVisible()
                    if (isPortrait5()) {
                        containerView?.setVisibilityVisible()
                    } else {
                        containerView?.setVisibilityGone()
                    }
                    // In extension mode on the spectacular scene, fresh vs_data is pushed because
                    // the episode may have changed since the component was created.
                    if (isExtensionAreaEnabled && isSpectacularScene) {
                        (hybridComponent as? ContainerConfig)?.updateData(hashMapOf("vs_data" to getVSData()))
                    }
                    // Marks which container renders the area in local test builds
                    if (LocalTestUtils.isLocalTest2()) {
                        val testView = TextView(containerView?.context)
                        testView.text = if (hybridComponent is ContainerConfig) "lynx" else "h5"
                        testView.setBackgroundColor(Color.GREEN)
                        testView.setTextColor(Color.WHITE)
                        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topToTop = 0
                            endToEnd = 0
                        }
                        (contentView as FrameLayout).addView(testView, params)
                    }
                }
            }
        }
    }

    /**
     * Reply body for the getVSEnterApiData bridge call, serialized as "code" and "data"; the only
     * caller passes code 1.
     */
    data class Result(
        @SerializedName("code") val code: Int,
        @SerializedName("data") val enterVideoResult: EpisodeInfo
    )
}
