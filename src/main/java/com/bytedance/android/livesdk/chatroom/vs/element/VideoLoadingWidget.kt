/*
 * Shows a loading overlay and a network error view over room video playback, driven by player
 * callbacks and by LiveData on the session's event hub. onBind wires everything. It looks up both
 * views and sizes them from the render params in the data center. It also builds a player listener
 * that is registered with the VideoContext only when hasStream turns true while nothing is
 * playing, the session isn't loading and cast screen mode is off. The main-thread handler and
 * hideDisposable hold pending timed work, which hideAllViews and onReleaseData cancel.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import com.meituan.robust.ChangeQuickRedirect
import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.common.util.episode
import app.common.util.gone
import app.common.util.setVisibilityInvisible
import app.common.util.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import app.live.castscreen.CastScreenViewModel
import app.events.EventBus
import app.live.stats.EventTracker
import app.live.events.CloseEpisodeEvent
import app.live.interaction.VideoViewParams
import app.live.feed.empty.NoOpClickListener
import app.live.feed.empty.PlaybackUtils
import app.live.feed.empty.VideoLoadingErrorFunction
import app.live.feed.empty.VideoLoadingHideRunnable
import app.live.vs.tasks.ValvoDorSession
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import app.video.model.VideoSource
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.view.VSErrorView
import com.bytedance.android.livesdk.chatroom.vs.view.VSLoadingView
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.common.util.NetworkUtils
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.utils.Error
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoLoadingWidget(val session: ValvoDorSession) : RoomRecyclableWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs the delayed network error check posted in onRenderStart;
     * removeCallbacksAndMessages(null) on it clears every pending post at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var loadingView: VSLoadingView

    lateinit var errorView: VSErrorView

    /**
     * Wall-clock time when loading was last shown from a hidden state; onLoopChanged measures the
     * 500 ms minimum display from it.
     */
    private var loadStartTime = 0L

    /**
     * Pending delayed hide from onLoopChanged; it is disposed before a new one is scheduled and on
     * release, so at most one is pending.
     */
    private var hideDisposable: Disposable? = null

    private lateinit var playerListener: CompositePlayerListener

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_loading_widget_layout
    }

    /**
     * Set by updateLayoutParams when the render area is taller than wide with a positive width;
     * updateLoadingStyle reads it, so layout must be updated first, as onBind does.
     */
    private var isVertical = false

    override fun onInit(arg: Array<out Any>?) {
    }

    override fun onBind(arg: Array<out Any>?) {
        // If either view is not found, binding returns here and nothing below is wired.
        loadingView = contentView.findViewById<VSLoadingView>(R.id.vs_loading_view) ?: return
        errorView = contentView.findViewById<VSErrorView>(R.id.vs_error_view) ?: return
        errorView.setVisibilityInvisible()
        errorView.setRetryListener(VideoLoadingErrorFunction(this))
        // Re-lays out both views whenever the render params key changes, so the overlay follows
        // the video area.
        dataCenter.observe("live_render_view_params", Observer<KVData> {
            Logger.d("VSLoading", "observer updateLoadingPosition")// 监听画面调整，调整 loadingView 的位置
            updateLayoutParams()
        })
        updateLayoutParams()
        updateLoadingStyle()
        loadingView.setTextColor(R.color.garvinia_std_text_white_1)
        val videoContext = VideoContext.getVideoContext(context)
        loadingView.setVisibilityInvisible()
        playerListener = object : CompositePlayerListener.EmptyPlayerListener() {

            override fun onPlayerPosition(controller: SettingItem2, video: VideoSource, position: Long) {
                if (loadingView.visibility != View.VISIBLE) { // 避免多次更新重置时间
                    loadStartTime = System.currentTimeMillis()
                }
                showLoading()
            }

            override fun onPlayerFailure(controller: SettingItem2, video: VideoSource, error: Error) {
                showNetworkError()
            }

            override fun onRenderStart(controller: SettingItem2, video: VideoSource) {
                showLoading()
                // If no first frame or attach arrives within 5 s, showNetworkError runs;
                // hideAllViews cancels this post.
                handler.postDelayed({
                    showNetworkError()
                }, 5 * 1000L)
            }

            override fun onFirstFrame(controller: SettingItem2, video: VideoSource) {
                hideAllViews()
            }

            override fun onPlayerAttached(controller: SettingItem2, video: VideoSource) {
                hideAllViews()
            }

            override fun onLoopChanged(controller: SettingItem2, video: VideoSource, isLoop: Boolean) {
                // Drops any earlier scheduled hide so overlapping loop changes don't leave two
                // timers.
                val oldDisposable = hideDisposable
                if (oldDisposable != null) {
                    if (!oldDisposable.isDisposed) {
                        oldDisposable.dispose()
                    }
                }
                // Keeps the overlay up for at least 500 ms from loadStartTime: shown 200 ms ago
                // gives 300, so the hide waits 300 ms; shown 700 ms ago gives -200 and it hides at
                // once.
                val showRemainsTime = 500 - (System.currentTimeMillis() - loadStartTime)
                if (showRemainsTime > 0) {
                    hideDisposable = Observable.just(this).delay(showRemainsTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Both the success and error paths hide the view, so a failed timer
                            // still hides it.
                            loadingView.setVisibilityInvisible()
                        }, {
                            loadingView.setVisibilityInvisible()
                        })
                } else {
                    loadingView.setVisibilityInvisible()
                }
            }

            override fun onPlayerEnd(controller: SettingItem2, video: VideoSource) {
                loadingView.setVisibilityInvisible()
            }
        }

        // Once the player is stopped, callbacks stop driving the overlay until hasStream registers
        // the listener again.
        session.eventHub.stopPlayer.observe(this, Observer<Boolean?> {
            if (it == true) {
                VideoContext.getVideoContext(context).unregisterVideoPlayListener(playerListener)
            }
        })

        // Any of playing, session loading or cast screen mode, or no stream at all, hides the
        // overlay and removes the listener; only the remaining case registers it.
        session.eventHub.hasStream.observe(this, Observer<Boolean?> {
            if (it == true) {
                if (videoContext.isPlaying()) {
                    loadingView.setVisibilityInvisible()
                    videoContext.unregisterVideoPlayListener(playerListener)
                } else if (session.loading) {
                    loadingView.setVisibilityInvisible()
                    videoContext.unregisterVideoPlayListener(playerListener)
                } else if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                    loadingView.setVisibilityInvisible()
                    videoContext.unregisterVideoPlayListener(playerListener)
                } else {
                    updateLayoutParams()
                    videoContext.registerVideoPlayListener(playerListener)
                }
            } else {
                loadingView.setVisibilityInvisible()
                videoContext.unregisterVideoPlayListener(playerListener)
            }

            // Performance test switch: runs after the branch above and removes the overlay
            // regardless of stream state.
            if (PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_LOADING.value) {
                loadingView.gone()
                loadingView.stopLoadingAnimation()
            }
        })
        // Only true values act, and playing, session loading, a shared video view or cast screen
        // mode each suppress it; the visibility value is only logged.
        session.eventHub.loadingChanged.observe(this, Observer<Boolean?> {
            Logger.d("VSLoading", "session.eventHub.showLoading")
            if (it == true) {
                if (videoContext.isPlaying()) return@Observer
                if (session.loading || session.vsShareVideoView) return@Observer
                if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) return@Observer
                val visibility = loadingView.visibility == View.VISIBLE
                Logger.d("VSLoading", "session.eventHub.showLoading visibility = $visibility")
                updateLayoutParams()
                loadingView.post(VideoLoadingHideRunnable(this))
            }
        }, false)
        loadingView.stopLoadingAnimation()
    }

    /**
     * True only when the context is an Activity whose requestedOrientation equals
     * Configuration.ORIENTATION_PORTRAIT; any other context gives false, which selects the
     * landscape styles.
     */
    private fun isPortrait4(): Boolean {
        return (context as? Activity)?.requestedOrientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun showLoadingView() {
        loadingView.visible()
    }

    /**
     * Portrait gets an inverse background and a close button only for vertical video; otherwise
     * the background is transparent. The close button posts CloseEpisodeEvent with the episode id,
     * or 0 when dataCenter or the episode is null.
     */
    fun updateLoadingStyle() {
        if (isPortrait4()) {
            loadingView.setBackgroundResource(R.color.garvinia_std_bg_inverse)
            if (isVertical) {
                loadingView.showCloseButton(View.OnClickListener {
                    val id = dataCenter?.let { episode(it) }?.id ?: 0L
                    EventBus.getInstance().post(CloseEpisodeEvent(id))
                })
            } else {
                loadingView.hideCloseButton()
            }
        } else {
            loadingView.setBackgroundResource(R.color.transparent)
            loadingView.showBackground()
        }
    }

    /**
     * Portrait hides the error view's back icon; any other result shows it.
     */
    fun updateErrorStyle() {
        if (isPortrait4()) {
            errorView.hideBackIcon()
        } else {
            errorView.showBackIcon()
        }
    }

    /**
     * Skipped in cast screen mode. Replaces the style from updateLoadingStyle with a mask
     * background and the loading text, always hides the close button, then makes the view visible.
     */
    private fun showLoading() {
        if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) return

        loadingView.isClickable = false
        updateLayoutParams()
        loadingView.setBackgroundResource(R.color.garvinia_std_mask_4)
        loadingView.setText(ResUtil.getString(R.string.garvinia_vs_loading))
        loadingView.hideCloseButton()
        showLoadingView()
    }

    /**
     * show the loading view that has a specialized text and block touch events
     */
    fun showAboutToBegin() {
        // Setting a click listener makes the view clickable, so taps stop here; showLoading and
        // hideAllViews later set isClickable back to false.
        loadingView.setOnClickListener(NoOpClickListener)
        showLoadingView()
        loadingView.setText(ResUtil.getString(R.string.garvinia_vs_about_to_begin))
        // Restyling after the text lets a portrait vertical layout show the close button.
        updateLoadingStyle()
        loadingView.showLoading()
    }

    /**
     * Does nothing while the network is available or the widget's view is invalid, so the 5 s
     * timeout shows no error on a working connection.
     */
    fun showNetworkError() {
        if (isViewValid && NetworkUtils.isNetworkAvailable(context).not()) {
            updateErrorStyle()
            errorView.visible()
            loadingView.setVisibilityInvisible()
            EventTracker.of(dataCenter).track("loading_network_error_show", null)
        }
    }

    /**
     * Called on first frame and player attach; removing all handler messages cancels the pending 5
     * s error check.
     */
    private fun hideAllViews() {
        errorView.setVisibilityInvisible()
        loadingView.setVisibilityInvisible()
        loadingView.isClickable = false
        handler.removeCallbacksAndMessages(null)

        // With the performance flags, the views go GONE and the animation stops instead of only
        // becoming INVISIBLE.
        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsLoadingStopOpt) {
            loadingView.stopLoadingAnimation()
            loadingView.gone()
        }
        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsErrorViewOpt) {
            errorView.gone()
        }
    }

    /**
     * Only restyles; layout is not recomputed here, so isVertical keeps its last value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLoadingStyle()
        updateErrorStyle()
    }

    /**
     * Cancels the delayed error check and any pending hide and detaches the player listener, so no
     * callback touches the views after release.
     */
    override fun onReleaseData() {
        handler.removeCallbacksAndMessages(null)
        VideoContext.getVideoContext(context).unregisterVideoPlayListener(playerListener)
        hideDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * 更新横竖屏状态下的loadingView的位置和大小
     */
    private fun updateLayoutParams() {
        // Extra top offset from the data center, 0 when absent; applied only in the non-vertical
        // case.
        val statusBarHeight = dataCenter.get<Int>("interaction_layer_margin_top", 0)
        // When no render params were published, falls back to MATCH_PARENT and a 16:9 height from
        // the screen width, e.g. 1080 px wide gives 607 px.
        val vp = dataCenter.get<VideoViewParams>("live_render_view_params") ?: VideoViewParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtil.getSystemScreenWidth() / 16f * 9f).toInt(),
            ((PlaybackUtils.getErrorCode())).dpToPxInt(), 0f
        )
        isVertical = vp.height > vp.width && vp.width > 0
        Logger.d("VSLoading", "updateLoadingPosition isVertical $isVertical")
        val layoutParams: FrameLayout.LayoutParams
        // Vertical video, e.g. 720×1280, fills the parent. Otherwise the views take the exact
        // render size, pushed down by the offset plus the render top margin, and are centred on
        // tablets.
        if (isVertical) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.NO_GRAVITY
        } else {
            layoutParams = FrameLayout.LayoutParams(vp.width, vp.height)
            layoutParams.topMargin = statusBarHeight + vp.marginTop
            // The Activity check only guards the call; the result comes from DeviceUtils.isPad().
            layoutParams.gravity = if ((context as? Activity)?.let { DeviceUtils.isPad() } == true) {
                Gravity.CENTER
            } else {
                Gravity.NO_GRAVITY
            }
        }
        // Both views get the same LayoutParams object, so they always cover the same area.
        loadingView.layoutParams = layoutParams
        errorView.layoutParams = layoutParams
    }
}
