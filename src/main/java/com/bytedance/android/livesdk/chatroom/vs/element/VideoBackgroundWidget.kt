/*
 * Shows the backdrop behind a room's video player: a shadow sized to the player inside a
 * placeholder container, and a background image taken from the current episode or from the
 * session's background URLs. onBind sets up the layout once. After that, observers on the
 * session's event hub and a data-center observer keep it current: episode changes reload the
 * image, page transitions reapply the top margin, and player-size changes re-run the shadow's
 * constraints. The episode field, set by the episode observer, feeds loadBackground and
 * onConfigurationChanged. Bitmap loads on the memory-optimized path are held in a
 * CompositeDisposable that onReleaseData disposes.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData

import app.live.interaction.VideoViewParams
import app.live.room.VsPlayerContext
import app.live.feed.empty.PlaybackUtils
import app.live.vs.tasks.ValvoDorSession
import app.live.vs.progress.VSUIConfig
import vs.metrics.MetricsTracker
import vs.metrics.UiArea
import vs.metrics.UiShowData
import app.ui.util.DeviceUtils
import app.common.util.ResUtil
import app.events.EventBus
import app.ui.util.ScreenUtil
import app.common.util.ScreenUtils2
import app.common.util.ImageLoader
import app.feed.util.isInMultiWindowMode
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Acts as an Observer<KVData> for the data center, but onChanged only reacts to the
 * player-parameter key registered at the end of onBind.
 */
class VideoBackgroundWidget(val session: ValvoDorSession) :
    RoomRecyclableWidget(),
    Observer<KVData> {
    private lateinit var placeHolderContainer: ConstraintLayout
    /**
     * Holds the last non-null episode from the event hub. It stays null until one arrives, and it
     * decides the fallback color and whether a configuration change reloads the image.
     */
    var episode: Episode? = null
    /**
     * Recreated on each bind because a disposed CompositeDisposable disposes anything added later.
     * Reusing the one disposed in onReleaseData would cancel new loads at once.
     */
    private var disposables = CompositeDisposable()
    override fun getLayoutId(): Int = R.layout.garvinia_vs_video_loading_widget_layout
    @SuppressLint("CheckResult")
    override fun onBind(vararg objects: Any?) {
        disposables = CompositeDisposable()
        placeHolderContainer = contentView.findViewById(R.id.vs_video_placeholder)
        // ConstraintSet works by view id, so each child without an id gets one before
        // updateShadowLayout clones the container.
        for (i in 0 until placeHolderContainer.childCount) {
            val child: View = placeHolderContainer.getChildAt(i)
            if (child.id == View.NO_ID) {
                child.id = ViewCompat.generateViewId()
            }
        }
        // Both run before any observer is registered, so the first layout uses whatever player
        // params and margin the data center already holds.
        updateShadowLayout()
        updateTopMargin()
        // Null episodes are ignored, so the field and the image keep the last real episode.
        session.eventHub.episodeChanged.observe(
            this,
            Observer<Episode?> { episode ->
                if (episode != null) {
                    this@VideoBackgroundWidget.episode = episode
                    loadBackground(episode.background)
                }
            }
        )
        session.eventHub.pageChanged.observe(
            this,
            Observer<Boolean?> { inTransition: Boolean? ->
                if (true == inTransition) {
                    updateTopMargin()
                }
            }
        )
        session.eventHub.fullScreen.observe(
            this,
            Observer<Boolean?> { isHorizontal: Boolean? ->
                if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsShadowPlayerOpt) {
                    if (true == isHorizontal) {
                        contentView.findViewById<View>(R.id.vs_end_player_shadow).visibility = View.GONE
                    }
                }
            }
        )
        val closeView = contentView.findViewById<View>(R.id.vs_loading_close)
        // The safe cast skips the margins if the parent's params carry none. Right and end margins
        // both get the header height converted from dp, so LTR and RTL layouts match.
        val lp = closeView.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.rightMargin =
            ScreenUtils2.dpToPxInt(VSUIConfig.of(dataCenter).getHeaderHeight().toFloat())
        lp?.marginEnd = ScreenUtils2.dpToPxInt(VSUIConfig.of(dataCenter).getHeaderHeight().toFloat())
        contentView.findViewById<View>(R.id.vs_loading_close).setOnClickListener {
            LiveUtils.postRoomResult(6, EventBus.getInstance())
        }
        // In multi-window mode the placeholder is hidden, and loadBackground paints black instead
        // of loading an image.
        context?.let {
            if (it is Activity) {
                if (it.isInMultiWindowMode()) {
                    placeHolderContainer.isVisible = false
                }
            }
        }
        // The session's background URLs are shown only when the observer has not already delivered
        // an episode, so that episode's image is kept; a later episode replaces them.
        if (episode == null) {
            loadBackground(ImageModel(null, session.bgUrls))
        }
        // Registered after placeHolderContainer is assigned, because onChanged calls
        // updateShadowLayout, which reads it.
        dataCenter.observe("live_render_view_params", this)
    }

    override fun onReleaseData() {
        disposables?.dispose()
    }

    private fun resetBackground(imageView: HSImageView) {
        imageView.setImageResource(getBackgroundColorRes())
        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsVideoBackgroundOpt)
            imageView.background = null
    }

    private fun getBackgroundColorRes(): Int {
        return if (episode?.paidInfo?.isPaidEpisode == true) {
            R.color.garvinia_vs_paid_background
        } else {
            R.color.garvinia_vs_background
        }
    }

    private fun loadBackground(background: ImageModel?) {
        // Multi-window mode returns before any size check or load.
        val imageView = contentView.findViewById<HSImageView>(R.id.video_background)

        context?.let {
            if (it is Activity) {
                if (it.isInMultiWindowMode()) {
                    imageView.setImageResource(R.color.black)
                    if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsVideoBackgroundOpt)
                        imageView.background = null
                    return
                }
            }
        }

        // Without stored params the fallback is width -1, height 9/16 of the screen width, a top
        // margin from PlaybackUtils.getErrorCode() in dp, and 0f. For example, a 1080 px screen
        // gives height 607.
        val vsPlayerParams = dataCenter.get<VideoViewParams?>("live_render_view_params") ?: VideoViewParams(
            -1,
            (ResUtil.getSystemScreenWidth() / 16f * 9f).toInt(),
            ScreenUtils2.dpToPxInt(PlaybackUtils.getErrorCode().toFloat()),
            0f
        )
        // Style 2 episodes and players taller than wide keep the plain color background
        val isPortrait = if (episode?.style == 2) {
            true
        } else {
            // The width > 0 check keeps the fallback's -1 width from counting as portrait. A
            // 1080x607 player is landscape and 607x1080 is portrait.
            vsPlayerParams.height > vsPlayerParams.width && vsPlayerParams.width > 0
        }
        // An image model that is null or has no URLs also gets the plain color.
        if (background.isNullOrEmpty() || isPortrait) {
            resetBackground(imageView)
        } else {
            // With the memory flag, decoding runs on the io scheduler and the result is applied on
            // the main thread, tracked in disposables. Otherwise the image loader binds straight
            // to the view, with the current color drawable passed in.
            if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsVideoBackgroundMemoryOpt) {
                disposables.add(app.common.image.ImageLoader.loadBitmapObservable(background, 0, 0, true).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Bitmap> { bitmap ->
                        if (bitmap != null && bitmap.isRecycled.not()) {
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.setImageBitmap(bitmap)
                            // The decoded bitmap is shared through VsPlayerContext so other parts of
                            // the room can reuse it.
                            VsPlayerContext.findByCenter(dataCenter)?.videoBackgroundBitmap?.value = bitmap
                            imageView?.background = null
                            // The background area is reported to the main UI metrics only after a
                            // bitmap is actually applied.
                            MetricsTracker.MAIN_UI.countDown(
                                UiShowData(UiArea.BACK_GROUND, System.currentTimeMillis()),
                                dataCenter
                            )
                        } else {
                            resetBackground(imageView)
                        }
                    }, Consumer<Throwable> {
                        resetBackground(imageView)
                    })
                )
            } else {
                ImageLoader.displayModelInternal(
                    imageView,
                    background,
                    ContextCompat.getDrawable(imageView.context, getBackgroundColorRes()),
                    300,
                    -1,
                    -1,
                    null,
                    null,
                    false,
                    false,
                    false
                )
            }
        }
    }

    /**
     * A null model, a null URL list and an empty list all count as empty.
     */
    private fun ImageModel?.isNullOrEmpty(): Boolean {
        return (this?.urls?.size ?: 0) <= 0
    }

    private fun updateShadowLayout() {
        val view = contentView.findViewById<View>(R.id.vs_end_player_shadow)
        val vsPlayerParams = dataCenter.get<VideoViewParams?>("live_render_view_params", null)
        ConstraintSet().apply {
            // Cloning keeps the other constraints, so only the shadow's size and top link change.
            // Missing params give MATCH_PARENT width and a height of 0.5625 of the screen width.
            clone(placeHolderContainer)
            constrainWidth(R.id.vs_end_player_shadow, vsPlayerParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
            constrainHeight(R.id.vs_end_player_shadow, vsPlayerParams?.height ?: (ResUtil.getSystemScreenWidth() * 0.5625f).toInt())
            connect(R.id.vs_end_player_shadow, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, vsPlayerParams?.marginTop ?: ScreenUtils2.dpToPxInt(PlaybackUtils.getErrorCode().toFloat()))
            applyTo(placeHolderContainer)
        }
        // Runs on every resize, so it undoes a hide made by the full-screen observer.
        view.isVisible = true
    }

    private fun updateTopMargin() {
        // A missing or zero value leaves the container's current top margin in place.
        val top: Int = dataCenter.get("interaction_layer_margin_top", 0)
        if (top > 0) {
            UIUtils.updateLayoutMargin(placeHolderContainer, -3, top, -3, -3)
        }
    }

    /**
     * Keys other than the player params are ignored, and a resize moves only the shadow; the image
     * is not reloaded here.
     */
    override fun onChanged(data: KVData?) {
        data?.let {
            when (it.key) {
                "live_render_view_params" -> {
                    updateShadowLayout()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloading re-evaluates the portrait check and multi-window state after a rotation or
        // resize. Before any episode arrives nothing is reloaded, even if the session URLs are
        // showing.
        episode?.let {
            loadBackground(it.background)
        }
    }

    override fun onInit(vararg objects: Any?) {}

}
