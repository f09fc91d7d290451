/*
 * Shows a pause-ad banner inside a recyclable live widget and hands its display to a
 * VsPauseAdBannerHelper that is built again on every bind. The widget is the helper's Host: it
 * supplies the lifecycle, a disposal binder and a visibility check. onBind sizes the container
 * from VSUIConfig, resets the shared isAdBannerShowing flag, attaches the container and shows the
 * banner at once if pause-ad info already exists. onReleaseData resets the flag again and releases
 * the banner and its hybrid component. onPause and onResume pass visibility and app-state changes
 * on, and onResume may also pause or resume playback.
 */
package com.bytedance.android.livesdk.chatroom.vs.ad

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.common.util.episode
import app.common.util.isAnchor
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.accessibility.widget.DialogRegistry
import app.live.room.VsPlayerContext
import app.live.vs.overlay.VsPauseAdBannerHelper
import app.vs.floatwindow.FloatWindowHelper
import app.live.vs.progress.VSUIConfig
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.BannerFrameLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.ss.android.videoshop.context.VideoContext
import androidx.lifecycle.Lifecycle

class VSPauseAdBannerWidget : LiveRecyclableWidget(), VsPauseAdBannerHelper.Host {
    @JvmField
    var bannerContainer: BannerFrameLayout? = null
    @JvmField
    var bannerPresenter: VsPauseAdBannerHelper? = null

    override fun getLayoutId(): Int = R.layout.garvinia_vs_layout_pause_ad


    override fun onInit(vararg args: Any?) {

    }

    override fun onBind(vararg args: Any?) {
        contentView.setBackgroundColor(Color.TRANSPARENT)
        // The cast is nullable, so a layout without this id leaves bannerContainer null, and every
        // later use of it does nothing.
        bannerContainer = findViewById(R.id.ad_banner_container) as BannerFrameLayout?

        val cfg = VSUIConfig.of(dataCenter)
        // The width follows the player width, and the height and bottom margin come from the same
        // config; the banner is centred in its FrameLayout parent.
        bannerContainer?.layoutParams = FrameLayout.LayoutParams(
            cfg.garviniaPlayerWidth(),
            cfg.garviniaVideoAdBannerHeight()
        ).apply {
            bottomMargin = cfg.getBottomOffset()
            gravity = Gravity.CENTER
        }

        VsPlayerContext.findByCenter(dataCenter)?.isAdBannerShowing?.value = false
        VsPauseAdBannerHelper(dataCenter.isAnchor(), dataCenter, context, this).let { bannerPresenter = it }
        bannerPresenter?.onCreate()
        // The container goes to the helper before it is hidden, so showBanner below works on the
        // attached view; it always starts GONE, whatever an earlier bind left behind.
        bannerContainer?.let { bannerPresenter?.bannerView = it }
        bannerContainer?.visibility = View.GONE
        if (bannerPresenter?.vsViewModel?.pauseAdInfo?.value != null) {
            bannerPresenter?.showBanner(true)
        }

    }

    override fun onReleaseData() {
        VsPlayerContext.findByCenter(dataCenter)?.isAdBannerShowing?.value = false
        // DialogRegistry is a shared instance that outlives this widget, so observers registered
        // with this widget as owner are removed here.
        DialogRegistry.getInstance().loadingState.removeObservers(this)
        contentView?.setBackgroundColor(Color.TRANSPARENT)
        bannerPresenter?.releaseBanner()
        bannerPresenter?.releaseHybridComponent(bannerContainer)
    }

    override fun <T> bindToLifecycle(): LifecycleConverter<T> {
        return AutoDisposeHelper.bind(this)
    }

    override fun lifecycle(): Lifecycle {
        return lifecycle
    }

    override fun isVisible(): Boolean = isViewValid

    override fun onPause() {
        super.onPause()
        bannerPresenter?.setVisibleState(false)
        bannerPresenter?.sendAppStateChange(false)
    }

    override fun onResume() {
        super.onResume()
        val videoContext = VideoContext.getVideoContext(context)
        // Playback resumes only when a video context exists, isPlaying() is true and
        // FloatWindowHelper.lastShownTime equals the current episode id; otherwise it is paused
        // only if that id matches.
        if (videoContext == null || !videoContext.isPlaying() || FloatWindowHelper.lastShownTime != dataCenter?.let { episode(it) }?.id) {
            // For example, when a video is playing but lastShownTime differs from the episode id,
            // control reaches this branch, but this same comparison fails, so playback is neither
            // paused nor resumed.
            if (FloatWindowHelper.lastShownTime == episode(dataCenter).id) {
                bannerPresenter?.pausePlayback()
            }
        } else {
            bannerPresenter?.resumePlayback()
        }
        bannerPresenter?.setVisibleState(true)
        bannerPresenter?.sendAppStateChange(true)
    }

    override fun getTag(): String = "VSPauseAdBannerWidget"
}
