/*
 * Shows a loading or network-error overlay over the room's video area and decides when each one is
 * visible. onBind finds both views and picks the first state from the network check. It then
 * registers an episode listener on the progress service and subscribes to room state. The listener
 * calls startLoadingTimeout, which shows the loading text and ten seconds later may swap it for
 * the error view; hideLoading clears both views and cancels every pending timeout.
 * updateLoadingPosition sizes both overlays from the render view params in the data center, and
 * the background helpers restyle them for portrait or landscape.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.view.VSErrorView
import com.bytedance.android.livesdk.chatroom.vs.view.VSLoadingView
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.common.utility.NetworkUtils
import live.room.enter.RoomSession
import app.live.interaction.VideoViewParams
import app.widget.host.EpisodeHighLightListener
import app.live.feed.empty.LoadingCallback
import app.live.feed.empty.LoadingVisibilityObserver
import app.live.feed.empty.PlaybackStartObserver
import app.live.feed.empty.PlayingStateObserver
import app.live.feed.empty.ReadyToPlayObserver
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import app.live.stats.EventTracker
import app.live.castscreen.CastScreenViewModel
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.common.util.setVisibilityVisible
import live.util2.LiveUtils
import app.common.util.setVisibilityInvisible
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

class VSLiveLoadingWidget(val session: RoomSession) : RoomRecyclableWidget() {
    lateinit var loadingView: VSLoadingView
    lateinit var errorView: VSErrorView
    private lateinit var progressService: IVSProgressService
    private var isLoadingShowing = false
    /**
     * Holds only the delayed timeout checks, so removeCallbacksAndMessages(null) cancels all of
     * them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by updateLoadingPosition and read by updateLoadingBackground, so it reflects the most
     * recent position update.
     */
    private var isVerticalVideo = false
    var shownOnce = false

    /**
     * Setting this no-op listener makes the loading view clickable, so taps are consumed instead
     * of reaching the views underneath.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_loading_widget_layout

    override fun onInit(vararg args: Any?) {}

    override fun onBind(vararg args: Any?) {
        // If either view is missing, binding ends here: the remaining lateinit fields stay unset
        // and no observers are registered.
        loadingView = contentView.findViewById<VSLoadingView>(R.id.vs_loading_view) ?: return
        errorView = contentView.findViewById<VSErrorView>(R.id.vs_error_view) ?: return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            updateErrorBackground()
            errorView.setVisibilityVisible()
            loadingView.setVisibilityInvisible()
        } else {
            errorView.setVisibilityInvisible()
            loadingView.setVisibilityVisible()
        }
        errorView.setRetryListener(LoadingCallback(this))
        // With no player service or progress service, binding stops before the listener and the
        // state observers are attached.
        progressService =
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(
                dataCenter
            ) ?: return
        progressService.addProgressChangeListener(listener)
        // Re-lays out the overlays whenever the render view params change, so they stay over the
        // video.
        dataCenter.observe("live_render_view_params") { updateLoadingPosition() }
        showPreBegin()
        // showPreBegin does not change visibility, so the loading view ends hidden in both network
        // branches while the error view keeps what the network check chose.
        loadingView.setVisibilityInvisible()
        // start observe play state
        session.roomState.playingState.observe(this, PlayingStateObserver<Boolean>(this))
        session.roomState.loadingVisible.observe(this, LoadingVisibilityObserver<Boolean>(this), false)
        session.roomState.playbackStarted.observe(this, PlaybackStartObserver<Boolean>(this), true)
        session.roomState.readyToPlay.observe(this, ReadyToPlayObserver<Boolean>(this), true)
        loadingView.prepare()
    }

    /**
     * Only onEpisodeLoaded and refreshEpisode, which hide the overlays, and onEpisodeDismiss and
     * onEpisodeExpand, which start a non-retry timeout, act; the rest are empty or use the
     * interface defaults.
     */
    private val listener = object : EpisodeHighLightListener {
        override fun seekToProgress(progress: Float, userInteract: Boolean) {}

        override fun hideEpisode() {
        }

        override fun setHighLightEnabled(visible: Boolean) {
        }

        override fun setEpisodeVisible(visible: Boolean) {
        }

        override fun onEpisodeLoaded() {
            hideLoading()
        }

        override fun onEpisodeEnd() {
        }

        override fun showHighLight(episodeHighLight: EpisodeHighLight, byUser: Boolean) {
            super.showHighLight(episodeHighLight, byUser)
        }

        override fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightSelected(episodeHighLight, pair)
        }

        override fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightClicked(episodeHighLight, pair)
        }

        override fun onEpisodeStart() {
        }

        override fun refreshEpisode() {
            hideLoading()
        }

        override fun onEpisodeDismiss() {
            startLoadingTimeout()
        }

        override fun onEpisodeExpand() {
            startLoadingTimeout()
        }

        override fun onEpisodeCollapse() {
        }
    }

    /**
     * Does nothing in cast screen mode. Each call posts a further delayed check without replacing
     * earlier ones, and hideLoading cancels them all together.
     */
    fun startLoadingTimeout(isRetry: Boolean = false) {
        val castViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
        if (castViewModel?.castScreenMode?.value == true) {
            return
        }

        updateLoadingPosition()
        // Restyles only a hidden view, so an already visible loading view keeps its current text
        // and background.
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.isClickable = false
            loadingView.setBackgroundResource(R.color.transparent)
            loadingView.setText(ResUtil.getString(R.string.garvinia_vs_loading))
            loadingView.updateBackground()
            loadingView.setVisibilityVisible()
        }

        // Show an error if playback is still not ready after the timeout
        handler.postDelayed({
            // The widget may have been released during the delay, so nothing is touched unless the
            // view is still valid.
            if (isViewValid) {
                val castViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
                if (castViewModel?.castScreenMode?.value == true) {
                    return@postDelayed
                }
                if (session.roomState.readyToPlay.value == true) {
                    //如果已经加载完成就不展示了
                } else {
                    // After 10000 ms without readiness, having no network shows the network error,
                    // and having a network with isRetry shows the load-failed text. Having a
                    // network without retry changes nothing, so loading stays visible.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        updateErrorBackground()
                        errorView.setVisibilityVisible()
                        loadingView.setVisibilityInvisible()
                        EventTracker.of(dataCenter).track("loading_network_error_show", null)
                    } else if (isRetry) {
                        updateErrorBackground()
                        errorView.setVisibilityVisible()
                        errorView.setText(ResUtil.getString(R.string.garvinia_core_load_status_error))
                        loadingView.setVisibilityInvisible()
                        EventTracker.of(dataCenter).track("loading_fail_show", null)
                    }
                }
            }
        }, 10000L)
    }

    /**
     * Sets the pre-start text, color and background only; visibility is left to the caller.
     */
    fun showPreBegin() {
        val castViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
        if (castViewModel?.castScreenMode?.value == true) {
            return
        }

        updateLoadingPosition()
        loadingView.setOnClickListener(EmptyClickListener)
        loadingView.setTextColor(R.color.garvinia_std_text_white_1)
        loadingView.setText(ResUtil.getString(R.string.garvinia_vs_about_to_begin))
        updateLoadingBackground()
    }

    /**
     * Cancelling the pending checks stops an earlier timeout from bringing the error view back
     * once playback has begun.
     */
    fun hideLoading() {
        isLoadingShowing = false
        errorView.setVisibilityInvisible()
        loadingView.setVisibilityInvisible()
        loadingView.isClickable = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onReleaseData() {
        handler.removeCallbacksAndMessages(null)
        // Covers the case where onBind returned before progressService was assigned.
        if (::progressService.isInitialized) {
            progressService.removeProgressChangeListener(listener)
        }
    }

    /**
     * Only an Activity that requested exactly SCREEN_ORIENTATION_PORTRAIT counts as portrait; any
     * other value or a non-Activity context gets the landscape styling.
     */
    private fun isPortraitActivity(): Boolean {
        return (context as? Activity)?.let {
            it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } ?: false
    }

    fun getPlayerClient(): ILivePlayerClient? = PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving)

    private fun updateLoadingBackground() {
        // Portrait with vertical video uses a transparent background, portrait with horizontal
        // video uses the inverse color, and landscape is always transparent.
        if (isPortraitActivity()) {
            if (isVerticalVideo) {
                loadingView.setBackgroundResource(R.color.transparent)
            } else {
                loadingView.setBackgroundResource(R.color.garvinia_std_bg_inverse)
            }
            loadingView.updateBackground()
        } else {
            loadingView.setBackgroundResource(R.color.transparent)
            loadingView.showBackground()
        }
    }

    private fun updateErrorBackground() {
        if (isPortraitActivity()) {
            errorView.hideBackIcon()
        } else {
            errorView.showBackIcon()
        }
    }

    fun updateLoadingPosition() {
        // Extra top offset, 0 when unset, added to the video's margin in the horizontal layout.
        val statusBarHeight: Int = dataCenter.get("interaction_layer_margin_top", 0)
        //用于主播loading的位置和大小保持一致.
        val params: VideoViewParams? = dataCenter.get("live_render_view_params")
        // Fallback when no params are published: full width and a 16:9 height, e.g. a 1080 px
        // screen gives 1080 / 16 * 9 = 607.5, truncated to 607, with 94 dp converted to pixels as
        // the third argument.
        val videoParams = params ?: VideoViewParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtil.getSystemScreenWidth() / 16f * 9).toInt(),
            (104 - 10).dpToPxInt(),
            0.0f
        )
        // The width must be positive, so a MATCH_PARENT width (-1), as in the fallback, is never
        // vertical, while 720 x 1280 is.
        isVerticalVideo =
            videoParams.height > videoParams.width && videoParams.width > 0
        Logger.d("VSLoading", "updateLoadingPosition isVerticalVideo = $isVerticalVideo")
        // Vertical video fills the parent; otherwise the overlay matches the video size and is
        // pushed down by the combined top offset.
        val layoutParams = if (isVerticalVideo) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.NO_GRAVITY
            }
        } else {
            FrameLayout.LayoutParams(
                videoParams.width, videoParams.height
            ).apply {
                this.topMargin = statusBarHeight + videoParams.marginTop
                gravity = if (context is Activity &&
                    DeviceUtils.isPad()
                ) {
                    Gravity.CENTER
                } else {
                    Gravity.NO_GRAVITY
                }
            }
        }
        // Both views share one params object, so the error view lines up exactly with the loading
        // view.
        loadingView.layoutParams = layoutParams
        errorView.layoutParams = layoutParams
    }

    /**
     * isVerticalVideo is not recomputed here; the backgrounds use the value from the last position
     * update.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLoadingBackground()
        updateErrorBackground()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
