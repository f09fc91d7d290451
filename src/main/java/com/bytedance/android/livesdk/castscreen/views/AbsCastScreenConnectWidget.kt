/*
 * Base widget for the cast-screen connection panel. It finds its views, sizes them for the current
 * layout mode, and updates them from a cast video listener that subclasses register through
 * addVideoListener. Listener callbacks change the labels, swap the click handler on the
 * exit/clarity button, and write playing, paused and start-time values into
 * CastScreenConnectDataContext before forwarding to abstract hooks. Exiting runs a fixed chain:
 * stop playback, report elapsed time, stop and release the controller, reset shared state and
 * views, unregister the listener, then call onExitFinished. The start time in the data context is
 * shared by onComplete, onResume, onPause and reportDuration, so duration is measured from the
 * latest start and reported at most once per start.
 */
package com.bytedance.android.livesdk.castscreen.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.stats.EventTracker
import app.cast.episode.CastScreenConnectDataContext
import app.cast.player.CastScreenPlayer
import app.cast.player.listener.CastVideoListener
import app.cast.screen.ScreenProjectionLogger
import app.cast.screen.actionsheet.CastScreenActionSheet
import app.cast.screen.actionsheet.CastScreenActionSheet.ActionItem
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.ktv.config.dpToPx
import app.core.ServiceLocator
import app.live.castscreen.CastScreenPanelOpener
import app.live.castscreen.CastScreenViewModel
import app.live.castscreen.ClarityOptionSelectListener
import app.live.castscreen.ClarityPanelShowListener
import app.live.castscreen.ConnectButtonClickListener
import app.live.castscreen.ConnectCancelClickListener
import app.live.castscreen.ConnectRetryClickListener
import app.live.feature.LiveFeatureFlags
import app.live.interaction.DebouncedClickListener
import app.live.room.VsPlayerContext
import app.logging.LogUtils
import app.widget.host.EpisodeHighLightListener
import app.widget.host.WidgetLayerController
import cast.lebo.LeboControllerHolder
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs_api.VSService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.ss.android.common.util.NetworkUtils
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect

/**
 * Subclasses supply the tag, cast mode, action items and the playback hooks that the shared
 * listener forwards to.
 */
abstract class AbsCastScreenConnectWidget : LiveRecyclableWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These views are assigned in onInit; onBind, the listener callbacks and the accessors all
     * read them, so they must not run before onInit.
     */
    lateinit var mStatus: TextView
    lateinit var mDeviceName: TextView
    lateinit var mExitLayout: View
    lateinit var mExitOrChangeBtn: TextView
    lateinit var mChangeDeviceBtn: TextView
    lateinit var mBackground: View
    lateinit var mConnectContainer: View
    @JvmField
    var progressService: IVSProgressService? = null
    @JvmField
    var widgetLayerController: WidgetLayerController? = null
    @JvmField
    var castScreenDataContext: CastScreenConnectDataContext? = null

    /**
     * Player orientation captured in onBind, 1 when unknown. onPause and onReleaseData compare it
     * with the current value and skip their work when the orientation changed after bind.
     */
    @JvmField
    var orientationAfterChanged = 1
    /**
     * Set only by onError and cleared only in resetConnectState; while true, getExitMsg reports
     * "fail".
     */
    @JvmField
    var hasError = false
    /**
     * True between this widget's onPause and onResume.
     */
    @JvmField
    var isPaused = false
    /**
     * Guards clear so removeVideoListener is called only after addVideoListener, and at most once
     * until the next add.
     */
    @JvmField
    var isVideoListenerAdded = false

    override fun getLayoutId(): Int = R.layout.garvinia_layout_cast_screen_connect

    override fun onInit(vararg args: Any) {
        mConnectContainer = findViewById(R.id.connect_container)
        mStatus = findViewById(R.id.tv_connect_status)
        mDeviceName = findViewById(R.id.tv_device_name)
        mExitLayout = findViewById(R.id.layout_exit_icon)
        mExitOrChangeBtn = findViewById(R.id.tv_exit_or_change_clarity)
        mChangeDeviceBtn = findViewById(R.id.tv_change_device)
        mBackground = findViewById(R.id.tv_background)
    }

    override fun onBind(vararg args: Any) {
        // Default orientation is 1 when there is no player context or no value yet.
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        orientationAfterChanged = vsPlayerContext?.orientationAfterChanged?.value ?: 1
        // Both services are null when no IVSPlayerService is registered; every later use goes
        // through a safe call.
        progressService = ServiceLocator.getService(
            IVSPlayerService::class.java
        )?.provideVSProgressService(dataCenter)

        widgetLayerController = ServiceLocator.getService(
            IVSPlayerService::class.java
        )?.provideVSPlayerViewControlService(dataCenter)

        castScreenDataContext = CastScreenConnectDataContext.find(dataCenter)
        updateLayout()
        val castScreenMode = CastScreenViewModel.getForDataCenter(dataCenter)
        // If cast mode is already on when binding, the panel is shown and the other player widgets
        // are hidden, and the button keeps its current handler. Otherwise the button gets the
        // connect handler and the exit layout starts hidden.
        if (castScreenMode?.castScreenMode?.value == true) {
            contentView.visibility = View.VISIBLE
            widgetLayerController?.setWidgetsVisible(false)
        } else {
            mExitOrChangeBtn.setOnClickListener(ConnectButtonClickListener(this))
            mExitLayout.visibility = View.GONE
        }
        // These two handlers are set in both branches.
        mExitLayout.setOnClickListener(ConnectRetryClickListener(this))
        mChangeDeviceBtn.setOnClickListener(CastScreenPanelOpener(this))
    }

    /**
     * The container is pinned to the parent bottom only when isSERVer is true. The status top
     * margin and background height each take the first matching flag, but the order differs: pad
     * is checked before mock for the margin, and mock before pad for the height. With both pad and
     * mock enabled, the margin is 140dp and the height is 259dp.
     */
    private fun updateLayout() {
        val p = mConnectContainer.layoutParams
        if (p is ConstraintLayout.LayoutParams) {
            if (VsPlayerContext.findByCenter(dataCenter)?.isSERVer?.value == true) {
                p.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                p.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        val topMarginLayoutParams = mStatus.layoutParams as? ViewGroup.MarginLayoutParams
        val backgroundLayoutParams = mBackground.layoutParams as? ConstraintLayout.LayoutParams
        topMarginLayoutParams?.apply {
            topMargin = when {
                LiveFeatureFlags.isPadLayoutEnabled() -> {
                    dpToPx(140f).toInt()
                }
                LiveFeatureFlags.isMockEnabled() -> {
                    dpToPx(80f).toInt()
                }
                LiveFeatureFlags.isPhoneLayoutEnabled() -> {
                    dpToPx(45f).toInt()
                }
                else -> {
                    // With no layout flag set, portrait uses 19dp and landscape uses 53dp.
                    if (isPortrait()) dpToPx(19f).toInt() else dpToPx(53f).toInt()
                }
            }
            mStatus.layoutParams = this
        }
        backgroundLayoutParams?.let {
            it.height = when {
                LiveFeatureFlags.isMockEnabled() -> {
                    ResUtil.dpToPxInt(259f)
                }
                LiveFeatureFlags.isPadLayoutEnabled() -> {
                    dpToPx(209f).toInt()
                }
                LiveFeatureFlags.isPhoneLayoutEnabled() -> {
                    ResUtil.dpToPxInt(159f)
                }
                else -> {
                    // With no layout flag set, portrait uses 101dp and landscape uses 200dp.
                    if (isPortrait()) dpToPx(101f).toInt() else dpToPx(200f).toInt()
                }
            }
        }
        backgroundLayoutParams?.let {
            // The 86dp top offset depends only on the pad flag, whatever the mock and phone flags
            // are.
            it.topMargin = if (LiveFeatureFlags.isPadLayoutEnabled()) dpToPx(86f).toInt() else 0
        }
        // Assigning the params back makes the view lay out again with the changed height and
        // margin.
        mBackground.layoutParams = backgroundLayoutParams
    }

    override fun onReleaseData() {
        val i = orientationAfterChanged
        // The play URLs are cleared only when the orientation is the same as at bind, so a release
        // caused by rotation keeps the cast URLs.
        if (i == (VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value)) {
            castScreenDataContext?.getCastVideoPlayUrl()?.value = null
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
        }
    }

    /**
     * Order matters here. reportDuration must run before exit, because resetConnectState sets the
     * start time to 0 and no duration would be sent afterwards. clear unregisters the listener
     * after the controller is stopped, and onExitFinished runs last on the reset state.
     */
    fun exitCastScreen() {
        ServiceLocator.getService(
            VSService::class.java
        ).setInterceptFloatPlay(false)
        stopCastPlayback()
        reportDuration()
        exit()
        clear()
        onExitFinished()
    }

    abstract fun stopCastPlayback()

    fun requestPage(): String {
        // Source type 1 reports the view model's current request page, falling back to "more";
        // every other type reports "other".
        if (getSourceType() == 1) {
            return CastScreenViewModel.getForDataCenter(dataCenter)?.currentRequestPage?.value
                ?: "more"
        }
        return "other"
    }

    fun deviceNameTextView(): TextView {
        return mDeviceName
    }

    fun exitLayoutView(): View {
        return mExitLayout
    }

    fun exitOrChangeBtn(): TextView {
        return mExitOrChangeBtn
    }

    fun statusTextView(): TextView {
        return mStatus
    }

    /**
     * Example: "720p HD" becomes "720p". Input with no space, including "", is returned unchanged.
     */
    fun getTrimResolution(resolution: String): String {
        // Keeps only the part before the first space
        var resolution = resolution
        if (resolution.contains(" ")) {
            resolution = resolution.substring(0, resolution.indexOf(" "))
        }
        return resolution
    }

    /**
     * Example: "720p HD" -> "hd". The substring starts after the first space, so no leading
     * space is kept. Empty input returns "".
     */
    fun normalizeResolution(resolution: String): String {
        // 原画 -> original; otherwise the part after the first space, in lower case
        var resolution = resolution
        if (resolution == "原画") {
            return "original"
        }
        if (resolution.contains(" ")) {
            resolution = resolution.substring(resolution.indexOf(" ") + 1, resolution.length)
        }
        return resolution.lowercase()
    }

    /**
     * The checks run in order, so an error wins over any playing state. "linking" means live but
     * not yet playing, "success" means live and playing, and otherwise the result is "".
     * reportQuitClick sends this value as the status.
     */
    private fun getExitMsg(): String {
        return if (hasError) {
            "fail"
        } else if (castScreenDataContext?.isLiveAndNotPlaying(dataCenter) == true) {
            "linking"
        } else if (castScreenDataContext?.isLivePlaying(dataCenter) == true) {
            "success"
        } else {
            ""
        }
    }

    fun log(msg: String) {
        // The thread id shows which thread delivered each callback.
        LogUtils.info(getTag(), "msg:($msg) tid(${Thread.currentThread().id})")
    }

    /**
     * Sends a fail-show event with no params, and only when a data center exists.
     */
    open fun reportFail(errorMsg: String) {
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("cast_screen_fail_show", null)
        }
    }

    @JvmField
    val videoListener: CastVideoListener = object : CastVideoListener {
        // Marks a pause: progress listeners get onPlayPause, reportDuration sends the elapsed time
        // and sets the start time to 0, and the pause flag is set.
        override fun onStart() {
            log("onVideoPause")
            progressService?.handleProgressListener(EpisodeHighLightListener::onPlayPause)
            reportDuration()
            castScreenDataContext?.getCastScreenPause()?.value = true
        }

        // Runs the full exit chain before the subclass onVideoExit hook.
        override fun onPause() {
            log("onVideoExit")
            exitCastScreen()
            onVideoExit()
        }

        // Puts the panel into the connecting state with an exit handler on the button. Clearing
        // the playing flag lets the next onComplete count as a fresh success.
        override fun onResume() {
            log("onLoading")
            exitOrChangeBtn().setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        reportQuitClick()
                        exitCastScreen()
                        onExitClick()
                    }
                }
            )
            exitOrChangeBtn().text = ResUtil.getString(R.string.garvinia_cast_screen_exit)
            statusTextView().text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
            deviceNameTextView().text =
                CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.getName()
            castScreenDataContext?.getCastScreenPlaying()?.value = false
            castScreenDataContext?.getCastScreenPause()?.value = false
            onLoading()
        }

        // Warns on a mobile network, shows the exit layout and success text, and turns the button
        // into a clarity picker.
        override fun onComplete() {
            log("onVideoPlay")
            if (NetworkUtils.isMobile(context)) {
                ToastUtils.showResToast(R.string.garvinia_cast_screen_mobile_toast)
            }
            exitLayoutView().visibility = View.VISIBLE
            statusTextView().text =
                ResUtil.getString(R.string.garvinia_cast_screen_connect_success)
            deviceNameTextView().text =
                CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.getName()
            exitOrChangeBtn().setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    reportQualityButtonClick()
                    val actionSheet = createActionSheet()
                    actionSheet.dataCenter = dataCenter
                    // Orientation comes from the data center key "data_is_portrait" and defaults
                    // to portrait.
                    actionSheet.isPortrait =
                        actionSheet.dataCenter?.get("data_is_portrait", true) ?: true
                    actionSheet.items = getActionItems()
                    // React to item selection
                    val itemClickListener = ClarityOptionSelectListener(
                        this@AbsCastScreenConnectWidget,
                        actionSheet
                    )
                    actionSheet.itemClickListener = itemClickListener
                    actionSheet.actionSheetListener =
                        ClarityPanelShowListener(this@AbsCastScreenConnectWidget)
                    actionSheet.showSafely((context as FragmentActivity).supportFragmentManager, "VideoClarityActionSheet")
                }
            })
            // The start time is reset on every onComplete, so duration counts from the most recent
            // play signal.
            castScreenDataContext?.getCastStartTime()?.value = System.currentTimeMillis()

            // Success and quality-button-show events fire only when the state changes from not
            // playing to playing, so repeated onComplete calls report them once.
            if (!(castScreenDataContext?.getCastScreenPlaying()?.value == true)) {
                reportSuccessShow()
                reportQualityButtonShow()
            }

            castScreenDataContext?.getCastScreenPlaying()?.value = true
            progressService?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
            onVideoPlay()
            castScreenDataContext?.getCastScreenPause()?.value = false
        }

        override fun onStop() {
            log("onVideoComplete")
            onVideoComplete()
        }

        // Sets hasError so a later quit click reports "fail". The fail text is shown, then
        // reportFail and the subclass hook run in that order.
        override fun onError(error: String) {
            castScreenDataContext?.getCastScreenPlaying()?.value = false
            castScreenDataContext?.getCastScreenPause()?.value = false
            hasError = true
            log("onError: $error")
            mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connect_fail)
            reportFail(error)
            onConnectError()
        }

        override fun onProgress(currentTime: Long, duration: Long) {
            log("onPositionChange: currentTime($currentTime)  duration($duration)")
            // Both values are multiplied by 1000 before storing; a currentTime of 12 is stored as
            // 12000.
            progressService?.provideContext(dataCenter)?.currentTime?.value =
                currentTime * 1000L
            progressService?.provideContext(dataCenter)?.totalTime?.value =
                duration * 1000L
        }
    }

    abstract fun onActionItemSelected(item: ActionItem)


    /**
     * Unregistering here stops the controller from calling back into a destroyed widget.
     */
    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onPause() {
        super.onPause()
        val i = orientationAfterChanged
        // As in onReleaseData, the duration is reported only when the orientation is the same as
        // at bind.
        if (i == VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value) {
            reportDuration()
        }
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts only if live playback is active; otherwise 0 makes reportDuration
        // skip sending.
        if (castScreenDataContext?.isLivePlaying(dataCenter) == true) {
            castScreenDataContext?.getCastStartTime()?.value = System.currentTimeMillis()
        } else {
            castScreenDataContext?.getCastStartTime()?.value = 0L
        }
        isPaused = false
    }

    open fun reportSuccessShow() {
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("cast_screen_success_show", null)
        }
    }

    fun reportLinkingShow() {
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("cast_screen_linking_show", null)
        }
    }

    /**
     * Example: a start of 10000 and a current time of 25000 send "15000". A null or 0 start sends
     * nothing.
     */
    open fun reportDuration() {
        val params = LinkedHashMap<String, String>()
        var startTime = castScreenDataContext?.getCastStartTime()?.value
        if (startTime == null) {
            startTime = 0L
        }
        if (startTime > 0L) {
            params["duration"] = (System.currentTimeMillis() - startTime).toString()
            // Reset so the duration is reported only once
            castScreenDataContext?.getCastStartTime()?.value = 0L
            dataCenter?.let {
                val eventTracker = EventTracker.of(it)
                eventTracker.track("cast_screen_duration", params)
            }
        }
    }

    /**
     * The same status string goes to the event tracker and to ScreenProjectionLogger, together
     * with requestPage.
     */
    fun reportQuitClick() {
        val params = LinkedHashMap<String, String>()
        val status = getExitMsg()
        params["vs_cast_screen_status"] = status
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("quit_cast_screen_button_click", params)
        }
        ScreenProjectionLogger.instance.logExit(dataCenter, requestPage(), status)
    }

    private fun reportQualityButtonClick() {
        val params = LinkedHashMap<String, String>()
        // The quality name comes from the video or live value depending on isVSVideo. A missing
        // name becomes "", and normalizing "" gives "".
        val clarity = if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true) {
            normalizeResolution(castScreenDataContext?.getCastScreenCurVideoQualityName()?.value ?: "")
        } else {
            normalizeResolution(castScreenDataContext?.getCastScreenCurLiveQualityName()?.value ?: "")
        }
        params["vs_screen_clarity"] = clarity
        params["vs_is_from_cast_screen"] = "1"
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("screen_clarity_icon_click", params)
        }
    }

    /**
     * Same params as the click event under a different event name; onComplete calls this once per
     * change to playing.
     */
    private fun reportQualityButtonShow() {
        val params = LinkedHashMap<String, String>()
        val clarity = if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true) {
            normalizeResolution(castScreenDataContext?.getCastScreenCurVideoQualityName()?.value ?: "")
        } else {
            normalizeResolution(castScreenDataContext?.getCastScreenCurLiveQualityName()?.value ?: "")
        }
        params["vs_screen_clarity"] = clarity
        params["vs_is_from_cast_screen"] = "1"
        dataCenter?.let {
            val eventTracker = EventTracker.of(it)
            eventTracker.track("screen_clarity_icon_show", params)
        }
    }

    /**
     * Removes the listener from the current controller, if one exists, and clears the flag so
     * repeated calls do nothing.
     */
    fun clear() {
        log("clear")
        if (isVideoListenerAdded) {
            val ctrl: CastScreenPlayer? =
                LeboControllerHolder.instance.controller
            ctrl?.removeVideoListener(videoListener)
            isVideoListenerAdded = false
        }
    }

    /**
     * Pair this with clear; the flag tells clear that a removal is needed.
     */
    fun addVideoListener() {
        LeboControllerHolder.instance.controller?.addVideoListener(videoListener)
        isVideoListenerAdded = true
    }

    private fun exit() {
        stopCast()
        hideContainer()
    }

    fun stopCast() {
        // Calls exit and then release on the shared controller; each call is skipped when no
        // controller is present.
        LeboControllerHolder.instance.controller?.exit()
        LeboControllerHolder.instance.controller?.release()
    }

    private fun hideContainer() {
        resetConnectState()
        refreshViews()
    }

    /**
     * Hides the panel, turns off cast mode, clears URLs, flags, start time and hasError, then
     * calls disposeAll on the data context.
     */
    fun resetConnectState() {
        contentView.visibility = View.GONE
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value = false
        castScreenDataContext?.getCastVideoPlayUrl()?.value = null
        castScreenDataContext?.getCastLivePlayUrl()?.value = null
        castScreenDataContext?.getCastScreenPause()?.value = false
        castScreenDataContext?.getCastScreenPlaying()?.value = false
        castScreenDataContext?.getCastStartTime()?.value = 0L
        hasError = false
        castScreenDataContext?.disposeAll()
    }

    /**
     * Puts the views back in the pre-connect look, with connecting labels, the cancel handler on
     * the button and the exit layout hidden, and clears the device-change flag.
     */
    fun refreshViews() {
        contentView.visibility = View.GONE
        exitOrChangeBtn().text = ResUtil.getString(R.string.garvinia_cast_screen_exit)
        statusTextView().text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
        exitOrChangeBtn().setOnClickListener(ConnectCancelClickListener(this))
        exitLayoutView().visibility = View.GONE
        castScreenDataContext?.getCastDeviceChange()?.value = false
    }

    abstract fun getTag(): String
    abstract fun onExitFinished()
    abstract fun getCastScreenMode(): Int
    /**
     * requestPage uses this value; by default it is the cast mode.
     */
    open fun getSourceType(): Int = getCastScreenMode()
    abstract fun onVideoExit()
    abstract fun onVideoPlay()
    abstract fun onConnectError()
    abstract fun onLoading()
    abstract fun onVideoComplete()
    /**
     * Override to supply a different sheet type for the clarity picker.
     */
    open fun createActionSheet(): CastScreenActionSheet = CastScreenActionSheet()
    abstract fun getActionItems(): List<ActionItem>
    abstract fun getContentHeight(): Int
    /**
     * Called after exitCastScreen when the exit button set in onResume is clicked; does nothing by
     * default.
     */
    open fun onExitClick() = Unit
}
