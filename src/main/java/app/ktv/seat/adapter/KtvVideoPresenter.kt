/*
 * Moves a live video view, either the player's render view or a linked user's SurfaceView, into a
 * full-size container and runs a transition between the seat scene and that video, then reverses
 * it. The show paths (setUser, showSurface) put the view at index 0 of videoContainer. They then
 * reveal it at once in remote mode or run playHideAnimation. The hide paths (setUserAt,
 * showSurfaceAt) take it out and restore the scene either instantly or through
 * playRestoreAnimation. Every entry point checks isShowing first and cancels a running
 * currentAnimator before starting, so only one combined transition drives the shared views.
 */
package app.ktv.seat.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter

import app.common.util.AnimatorAdapter
import app.common.util.dpToPx
import app.common.util.isAnchor
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.events.EventBus
import app.link.camera.reply.LinkCameraView
import app.link.camera.reply.LinkerController
import app.link.event.SytaToReporter
import app.live.degrade.VoiceChatAdminContext
import app.live.event.IntParam
import app.live.events.FlagEvent
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.ui.SceneView
import app.logging.LogUtils
import app.player.api.PlayerManager
import app.ui.util.debounceClick

class KtvVideoPresenter(
    private val dataCenter: DataCenter,
    private val videoContainer: FrameLayout,
    private val ktvBackground: HSImageView,
    private val videoAnimContainer: FrameLayout,
) : LinkCameraView {
    /**
     * Supplies the content view that both animations move, scale and fade; it is also sized after
     * an attach and reset on hide. The animations throw if it is null.
     */
    var sceneView: SceneView? = null
    /**
     * Layout params the player render view had before setUser replaced them; they are written back
     * on hide and in clear, and stay null until setUser has run.
     */
    private var playerLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Read once at construction; decides whether clear and showSurfaceAt post the surface-reset
     * command into the DataCenter.
     */
    private val anchor: Boolean = this.dataCenter.isAnchor()
    /**
     * Snapshot image laid over the transition; its size, alpha and corner radius are animated, and
     * it is emptied at the end of each run.
     */
    private val captureImage: ImageView = videoAnimContainer.findViewById<ImageView>(R.id.ktv_capture_image)
    /**
     * Taken once from the current player client at construction. If it is null, setUser only logs,
     * but the surface paths still work.
     */
    private val playerView = PlayerManager.getCurrentClient()?.getRenderView()
    /**
     * Where the player view is put back, at index 0, on hide; refreshed in setUser before the view
     * is moved.
     */
    private var originalParent = (playerView?.parent as? ViewGroup)
    /**
     * Scale type saved in setUser and restored on hide; the initial value matches the one setUser
     * forces while shown.
     */
    private var originalScaleType = 2
    /**
     * The one combined animation in flight; each entry point cancels it if it is running, so a new
     * transition does not run over an old one.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Told onShow and onHide, with the remote-mode flag, around each show and hide.
     */
    var seatVisibilityListener: SeatVisibilityListener? = null

    init {
        // Taps on the video area post IntParam(1) through the event bus, with debounceClick
        // wrapping the handler.
        this.videoContainer.setOnClickListener(debounceClick {
            EventBus.getInstance().post(IntParam(1))
        })
    }

    /**
     * Shows the player render view. It saves the view's parent, layout params and scale type so
     * setUserAt or clear can restore them, then moves the view into the container. In remote mode
     * the masks are hidden and the video is revealed at once; otherwise the masks are shown and
     * playHideAnimation runs.
     */
    override fun setUser(state: LinkerController.LinkerState) {
        if (this.playerView == null) {
            LogUtils.error("garvinia_link_ktv", "player renderView invalid")
        } else if (isShowing()) {
            LogUtils.error("garvinia_link_ktv", "onPlayerViewShow video is already shown")
        } else {
            // Cancelling an Animator also reports onAnimationEnd to its listeners, so the old
            // transition's end handlers run before this one starts.
            if (this.currentAnimator != null && this.currentAnimator!!.isRunning) {
                LogUtils.error("garvinia_link_ktv", "onPlayerViewShow currentAnimator is running!")
                this.currentAnimator?.cancel()
            }
            LogUtils.info("garvinia_link_ktv", "onPlayerViewShow state=$state")
            this.seatVisibilityListener?.onShow(state.isRemoteMode)
            // Read before attachToContainer detaches the view, so the former parent is still
            // known.
            this.originalParent = this.playerView.parent as? ViewGroup
            this.playerLayoutParams = this.playerView.layoutParams
            this.originalScaleType = this.playerView.scaleType
            this.playerView.scaleType = 2
            attachToContainer(this.playerView.selfView)
            // Lets layoutChangeListener force match-parent if the view later lays out smaller than
            // the container; it is removed again on hide and in clear.
            this.playerView.selfView.addOnLayoutChangeListener(this.layoutChangeListener)
            this.playerView.selfView.setVisibilityVisible()
            // Posted so that setSize reads videoContainer.top after the layout pass that follows
            // the insertion.
            this.videoContainer.post(object : Runnable {
                override fun run() {
                    this@KtvVideoPresenter.sceneView?.setSize(this@KtvVideoPresenter.videoContainer.top, state.mode)
                }
            })
            // Remote mode skips the animation: the masks are removed, the container is shown, and
            // the scene display mode is set directly.
            if (state.isRemoteMode) {
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_top)?.let { it.setVisibilityGone() }
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_bottom)?.let { it.setVisibilityGone() }
                showVideoContainer()
            } else {
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_top)?.let { it.setVisibilityVisible() }
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_bottom)?.let { it.setVisibilityVisible() }
                playHideAnimation()
            }
        }
    }

    /**
     * Reverses setUser and puts the player view back under its saved parent with its saved params
     * and scale type. An index of 2 resets the scene instantly; any other index plays the restore
     * animation.
     */
    override fun setUserAt(index: Int, state: LinkerController.LinkerState) {
        if (!isShowing()) {
            LogUtils.error("garvinia_link_ktv", "onPlayerViewGone video is already gone")
        } else {
            if (this.currentAnimator != null && this.currentAnimator!!.isRunning) {
                LogUtils.error("garvinia_link_ktv", "onPlayerViewGone currentAnimator is running!")
                this.currentAnimator?.cancel()
            }
            LogUtils.info("garvinia_link_ktv", "onPlayerViewGone state=$state")
            // Detached before the view leaves the container, so the listener no longer acts on it.
            this.playerView?.selfView?.removeOnLayoutChangeListener(this.layoutChangeListener)
            clearVideoContainer()
            this.sceneView?.reset()
            this.playerView?.layoutParams = this.playerLayoutParams
            this.playerView?.scaleType = this.originalScaleType
            // The parent is read again because clearVideoContainer may already have removed the
            // view from index 0; in that case viewGroup is null and only the re-add runs.
            val viewGroup = this.playerView?.selfView?.parent as? ViewGroup
            viewGroup?.removeView(this.playerView?.selfView)
            // Index 0 puts the view first in its old parent's drawing order, beneath its siblings.
            this.originalParent?.addView(this.playerView?.selfView, 0)
            if (index == 2) {
                resetCaptureAndBackground()
            } else {
                playRestoreAnimation()
            }
            this.seatVisibilityListener?.onHide(state.isRemoteMode)
        }
    }

    /**
     * Returns every view the animations touch to identity transforms without animating, then
     * undoes an attach if one is still in place.
     */
    override fun clear() {
        LogUtils.info("garvinia_link_ktv", "resetVideoRegion")
        if (this.currentAnimator != null && this.currentAnimator?.isRunning == true) {
            this.currentAnimator?.cancel()
        }
        this.currentAnimator = null
        this.videoContainer.setVisibilityInvisible()
        this.captureImage.setVisibilityGone()
        this.captureImage.setImageBitmap(null)
        this.playerView?.selfView?.removeOnLayoutChangeListener(this.layoutChangeListener)
        this.ktvBackground.scaleX = 1.0f
        this.ktvBackground.scaleY = 1.0f
        this.ktvBackground.alpha = 1.0f
        this.ktvBackground.translationY = 0.0f
        // These values are the ones playHideAnimation leaves changed, so they are reset even when
        // no animation is running.
        this.sceneView?.getContentView()?.translationY = 0.0f
        this.sceneView?.getContentView()?.alpha = 1.0f
        this.sceneView?.getContentView()?.scaleX = 1.0f
        this.sceneView?.getContentView()?.scaleY = 1.0f
        this.sceneView?.reset()
        this.sceneView?.show()
        // On the anchor side the view stays where it is and the reset is requested through the
        // DataCenter key. Other users move the player view back only if it is the view in the
        // container.
        if (isShowing()) {
            if (this.anchor) {
                this.dataCenter.put("cmd_reset_audio_widget_surface_view", true)
            } else if (this.playerView?.selfView?.parent == this.videoContainer) {
                this.playerView?.layoutParams = this.playerLayoutParams
                this.playerView?.scaleType = this.originalScaleType
                this.videoContainer.removeView(this.playerView?.selfView)
                this.originalParent?.addView(this.playerView?.selfView, 0)
            }
            // Removes whatever remains at index 0, such as a guest SurfaceView, so that isShowing
            // turns false.
            if (this.videoContainer.childCount == 3) {
                this.videoContainer.removeViewAt(0)
            }
        }
    }

    /**
     * Runs the same show flow as setUser for a linked user's SurfaceView. The bitmap becomes the
     * captureImage content for the transition. The player-only state (parent, params, scale type,
     * layout listener) is not saved here.
     */
    override fun showSurface(surfaceView: SurfaceView?, state: LinkerController.LinkerState, isSelf: Boolean, bitmap: Bitmap?) {
        if (surfaceView == null) {
            LogUtils.error("garvinia_link_camera", "remote surfaceView of " + state.linkId + " is null")
        } else if (isShowing()) {
            LogUtils.error("garvinia_link_ktv", "onLinkerVideoShow video is already shown")
        } else {
            // For the local user, if the guest context reports local video disabled, local render
            // frames are turned on. A missing controller or context yields true from the elvis, so
            // this step is skipped.
            if (isSelf && !(VoiceChatAdminContext.InviteControllerHolder.get()?.getGuestContext()?.localVideoEnabled ?: true)) {
                VoiceChatAdminContext.InviteControllerHolder.get()?.getGuestContext()?.setLocalRenderFrame(true, "onSelfVideoShow fallback")
            }
            if (this.currentAnimator != null && this.currentAnimator?.isRunning == true) {
                LogUtils.error("garvinia_link_ktv", "onLinkerVideoShow currentAnimator is running!")
                this.currentAnimator?.cancel()
            }
            LogUtils.info("garvinia_link_ktv", "onLinkerVideoShow state=$state self=$isSelf")
            this.seatVisibilityListener?.onShow(state.isRemoteMode)
            attachToContainer(surfaceView)
            surfaceView.setVisibilityVisible()
            // playHideAnimation grows this bitmap from seat size to container size;
            // showVideoContainer clears it again in remote mode.
            this.captureImage.setImageBitmap(bitmap)
            this.videoContainer.post(object : Runnable {
                override fun run() {
                    this@KtvVideoPresenter.sceneView?.setSize(this@KtvVideoPresenter.videoContainer.top, state.mode)
                }
            })
            if (state.isRemoteMode) {
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_top)?.let { it.setVisibilityGone() }
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_bottom)?.let { it.setVisibilityGone() }
                showVideoContainer()
            } else {
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_top)?.let { it.setVisibilityVisible() }
                this.videoContainer.findViewById<View>(R.id.ktv_video_mask_bottom)?.let { it.setVisibilityVisible() }
                playHideAnimation()
            }
        }
    }

    /**
     * Hides a linked user's surface. Unlike setUserAt, it drops the surface instead of returning
     * it to a parent. It also loads the given bitmap into captureImage so the restore animation
     * has something to shrink.
     */
    override fun showSurfaceAt(index: Int, state: LinkerController.LinkerState, isSelf: Boolean, bitmap: Bitmap?) {
        if (isShowing()) {
            if (this.currentAnimator != null && this.currentAnimator?.isRunning == true) {
                LogUtils.error("garvinia_link_ktv", "onLinkerVideoGone currentAnimator is running!")
                this.currentAnimator?.cancel()
            }
            LogUtils.info("garvinia_link_ktv", "onLinkerVideoGone state=$state self=$isSelf")
            clearVideoContainer()
            this.sceneView?.reset()
            this.captureImage.setImageBitmap(bitmap)
            if (index == 2) {
                resetCaptureAndBackground()
            } else {
                playRestoreAnimation()
            }
            // Only when the anchor hides their own video is the surface reset requested through
            // the DataCenter.
            if (this.anchor && isSelf) {
                this.dataCenter.put("cmd_reset_audio_widget_surface_view", true)
            }
            this.seatVisibilityListener?.onHide(state.isRemoteMode)
            return
        }
        LogUtils.error("garvinia_link_ktv", "onLinkerVideoGone video is already gone")
    }

    // A video view sits at index 0 whenever the container holds three children.
    override fun isShowing(): Boolean {
        return this.videoContainer.childCount == 3
    }

    /**
     * Detaches the view from any parent and replaces a video already at index 0. It gives the view
     * match-parent params, then leaves the container invisible for the caller to reveal or
     * animate.
     */
    fun attachToContainer(view: View) {
        view.layoutParams = FrameLayout.LayoutParams(-1, -1)
        val viewGroup = view.parent as? ViewGroup
        viewGroup?.removeView(view)
        if (isShowing()) {
            this.videoContainer.removeViewAt(0)
        }
        this.videoContainer.addView(view, 0)
        this.videoContainer.setVisibilityInvisible()
    }

    /**
     * Builds one animator that drives scaleX and scaleY over the same range, so the view scales
     * uniformly.
     */
    private fun scaleAnimator(view: View, scaleStart: Float, scaleEnd: Float): ObjectAnimator {
        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd),
            PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd),
        )
        return scaleAnim
    }

    /**
     * Instant form of the restore: it hides and empties captureImage, returns the background and
     * scene content to identity, and shows the scene.
     */
    private fun resetCaptureAndBackground() {
        this.captureImage.setVisibilityGone()
        this.captureImage.setImageBitmap(null)
        this.ktvBackground.scaleX = 1.0f
        this.ktvBackground.scaleY = 1.0f
        this.ktvBackground.alpha = 1.0f
        this.ktvBackground.translationY = 0.0f
        this.sceneView?.getContentView()?.translationY = 0.0f
        this.sceneView?.getContentView()?.alpha = 1.0f
        this.sceneView?.getContentView()?.scaleX = 1.0f
        this.sceneView?.getContentView()?.scaleY = 1.0f
        this.sceneView?.show()
    }

    /**
     * Reverses playHideAnimation. The scene content shrinks from 3x, rises from 125dp below and
     * fades in. The background returns from 1.3x, 55dp down and half alpha. Meanwhile captureImage
     * shrinks from container size toward a 4:3 box while its corners round and it fades out. Both
     * halves run in one set stored in currentAnimator.
     */
    private fun playRestoreAnimation() {
        val containerW = this.videoContainer.width
        val containerH = this.videoContainer.height
        // Throws when there is no scene content view; the hide paths reach here only after
        // isShowing was true.
        val playerView = this.sceneView?.getContentView() ?: throw NullPointerException()
        val backgroundAnim = AnimatorSet()
        val playerScaleAnim = scaleAnimator(playerView, 3.0f, 1.0f).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            duration = 283L
        }
        val playerAlphaAnim = ObjectAnimator.ofFloat(playerView, View.ALPHA, 0.0f, 1.0f).apply {
            startDelay = 70L
            duration = 257L
        }
        val playerTranslateAnim = ObjectAnimator.ofFloat(
            playerView,
            View.TRANSLATION_Y,
            125.0f.dpToPx(),
            0.0f.dpToPx(),
        ).apply {
            interpolator = PathInterpolator(0.4f, 0.88f, 0.74f, 1.0f)
            startDelay = 60L
            duration = 267L
        }
        // The content animators end at 283 ms, 327 ms (70+257) and 327 ms (60+267).
        backgroundAnim.playTogether(playerScaleAnim, playerAlphaAnim, playerTranslateAnim)
        val backgroundScaleAnim = scaleAnimator(this.ktvBackground, 1.3f, 1.0f).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            duration = 353L
        }
        val backgroundTranslateAnim = ObjectAnimator.ofFloat(
            this.ktvBackground,
            View.TRANSLATION_Y,
            55.0f.dpToPx(),
            0.0f,
        ).apply {
            interpolator = PathInterpolator(0.48f, 0.06f, 0.52f, 0.94f)
            duration = 353L
        }
        val backgroundAlphaAnim = ObjectAnimator.ofFloat(this.ktvBackground, View.ALPHA, 0.5f, 1.0f).apply {
            startDelay = 37L
            duration = 353L
        }
        // Joins the same set as the content animators; the background parts end at 353, 353 and
        // 390 (37+353) ms, so the set runs about 390 ms.
        backgroundAnim.playTogether(backgroundScaleAnim, backgroundTranslateAnim, backgroundAlphaAnim)
        // Pins the background to exact identity at the end, or on cancel, and shows the scene
        // again.
        backgroundAnim.addListener(object : AnimatorAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                this@KtvVideoPresenter.ktvBackground.scaleX = 1.0f
                this@KtvVideoPresenter.ktvBackground.scaleY = 1.0f
                this@KtvVideoPresenter.ktvBackground.alpha = 1.0f
                this@KtvVideoPresenter.ktvBackground.translationY = 0.0f
                this@KtvVideoPresenter.sceneView?.show()
            }
        })
        val imageAnim = AnimatorSet()
        // A 4:3 box from the content height: a 300 px tall content view gives a 400 x 300 target.
        val imageW = playerView.height * 4 / 3
        val imageH = playerView.height
        // The layout params are reassigned on every frame so that the new width takes part in the
        // next layout.
        val imageWidthAnim = ValueAnimator.ofInt(containerW, imageW).apply {
            duration = 283L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.83f, 1.0f)
            addUpdateListener { valueAnimator ->
                this@KtvVideoPresenter.captureImage.layoutParams = this@KtvVideoPresenter.captureImage.layoutParams.apply { width = valueAnimator.animatedValue as Int }
            }
        }
        val imageHeightAnim = ValueAnimator.ofInt(containerH, imageH).apply {
            duration = 283L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.83f, 1.0f)
            addUpdateListener { valueAnimator ->
                this@KtvVideoPresenter.captureImage.layoutParams = this@KtvVideoPresenter.captureImage.layoutParams.apply { height = valueAnimator.animatedValue as Int }
            }
        }
        // The 270 ms fade ends just before the 283 ms resize, so the image is gone before it
        // reaches its smallest size.
        val imageFadeOutAnim = ObjectAnimator.ofFloat(this.captureImage, View.ALPHA, 1.0f, 0.0f).apply { duration = 270L }
        this.captureImage.clipToOutline = true
        // Radius 0 at the start, so the snapshot begins with square corners.
        this.captureImage.outlineProvider = TextureVideoViewOutlineProvider(0.0f)
        // Animates the radius from 0 up to the full image height, 300 for a 300 px tall content
        // view. The outline is reassigned and layout requested each frame so the new radius is
        // applied.
        val imageCornerAnim = ValueAnimator.ofFloat(0.0f, imageH.toFloat()).apply {
            duration = 283L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            addUpdateListener { valueAnimator ->
                val outlineProvider = this@KtvVideoPresenter.captureImage.outlineProvider as TextureVideoViewOutlineProvider
                outlineProvider.radius = valueAnimator.animatedValue as Float
                this@KtvVideoPresenter.captureImage.outlineProvider = outlineProvider
                this@KtvVideoPresenter.captureImage.requestLayout()
            }
        }
        imageAnim.playTogether(imageCornerAnim)
        imageAnim.addListener(object : AnimatorAdapter() {
            // Snaps captureImage to full container size at the start, so the shrink begins from
            // the video's footprint whatever its earlier layout was.
            override fun onAnimationStart(animator: Animator) {
                this@KtvVideoPresenter.captureImage.alpha = 1.0f
                this@KtvVideoPresenter.captureImage.setVisibilityVisible()
                this@KtvVideoPresenter.captureImage.layoutParams = FrameLayout.LayoutParams(containerW, containerH).apply { gravity = 1 }
            }

            // Hides and empties the snapshot, then posts FlagEvent(true); because cancel also
            // reports end, this also runs when a newer transition interrupts.
            override fun onAnimationEnd(animator: Animator) {
                this@KtvVideoPresenter.captureImage.setVisibilityGone()
                this@KtvVideoPresenter.captureImage.setImageBitmap(null)
                EventBus.getInstance().post(FlagEvent(true))
            }
        })
        // A second playTogether on the same set adds these animators alongside the corner
        // animation, so all four start together.
        imageAnim.playTogether(imageWidthAnim, imageHeightAnim, imageFadeOutAnim)
        this.currentAnimator = AnimatorSet().apply {
            playTogether(backgroundAnim, imageAnim)
            start()
        }
    }

    /**
     * Turns the seat scene into the video. The scene content is lifted into videoAnimContainer at
     * its current screen position, then zooms to 5x, fades and drops 90dp while the background
     * scales to 1.35x, dims to half and moves 55dp down. At the same time captureImage grows from
     * a rounded 4:3 box to the container size, and when it ends the video container is revealed.
     */
    private fun playHideAnimation() {
        val contentView = this.sceneView?.getContentView() ?: throw NullPointerException()
        val contentRect = Rect()
        // Global rects let the content view keep its on-screen position after it moves into
        // videoAnimContainer.
        contentView.getGlobalVisibleRect(contentRect)
        val containerRect = Rect()
        this.videoAnimContainer.getGlobalVisibleRect(containerRect)
        // For example, a content top of 640 on screen and a container top of 200 give a top margin
        // of 440; content that starts above the container gets 0.
        val topOffset = if (contentRect.top > containerRect.top) contentRect.top - containerRect.top else 0
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        // Index 0 draws the content first, beneath the container's other children.
        this.videoAnimContainer.addView(contentView, 0)
        // Copying the current params keeps the content's width and height; only gravity and top
        // margin change.
        contentView.layoutParams = FrameLayout.LayoutParams(contentView.layoutParams).apply {
            gravity = 1
            topMargin = topOffset
        }
        this.videoContainer.setVisibilityInvisible()
        val backgroundAnim = AnimatorSet()
        // The content fades out in 217 ms, well before its 467 ms zoom ends, so the far end of the
        // zoom is not visible.
        val contentScaleAnim = scaleAnimator(contentView, 1.0f, 5.0f).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.83f, 1.0f)
            duration = 467L
        }
        val contentAlphaAnim = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1.0f, 0.0f).apply {
            duration = 217L
        }
        val contentTranslateAnim = ObjectAnimator.ofFloat(
            contentView,
            View.TRANSLATION_Y,
            0.0f,
            90.0f.dpToPx(),
        ).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            duration = 333L
        }
        backgroundAnim.playTogether(contentScaleAnim, contentAlphaAnim, contentTranslateAnim)
        // These end values differ from the restore's start values (1.3x there), so the restore
        // begins with a small jump in background scale.
        val backgroundScaleAnim = scaleAnimator(this.ktvBackground, 1.0f, 1.35f).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            duration = 467L
        }
        val backgroundAlphaAnim = ObjectAnimator.ofFloat(this.ktvBackground, View.ALPHA, 1.0f, 0.5f).apply {
            duration = 467L
        }
        val backgroundTranslateAnim = ObjectAnimator.ofFloat(
            this.ktvBackground,
            View.TRANSLATION_Y,
            0.0f,
            55.0f.dpToPx(),
        ).apply {
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            duration = 467L
        }
        backgroundAnim.playTogether(backgroundScaleAnim, backgroundAlphaAnim, backgroundTranslateAnim)
        val imageAnim = AnimatorSet()
        val containerW = this.videoContainer.width
        val containerH = this.videoContainer.height
        val imageW = contentView.height * 4 / 3
        val imageH = contentView.height
        // The snapshot starts as a 4:3 box of the content height, e.g. 400 x 300, and grows to
        // container size over 383 ms.
        this.captureImage.layoutParams = FrameLayout.LayoutParams(imageW, imageH).apply { gravity = 1 }
        val imageWidthAnim = ValueAnimator.ofInt(imageW, containerW).apply {
            duration = 383L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.83f, 1.0f)
            addUpdateListener { valueAnimator ->
                this@KtvVideoPresenter.captureImage.layoutParams = this@KtvVideoPresenter.captureImage.layoutParams.apply { width = valueAnimator.animatedValue as Int }
            }
        }
        val imageHeightAnim = ValueAnimator.ofInt(imageH, containerH).apply {
            duration = 383L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.83f, 1.0f)
            addUpdateListener { valueAnimator ->
                this@KtvVideoPresenter.captureImage.layoutParams = this@KtvVideoPresenter.captureImage.layoutParams.apply { height = valueAnimator.animatedValue as Int }
            }
        }
        val imageFadeInAnim = ObjectAnimator.ofFloat(this.captureImage, View.ALPHA, 0.0f, 1.0f).apply { duration = 217L }
        imageAnim.playTogether(imageWidthAnim, imageHeightAnim, imageFadeInAnim)
        this.captureImage.clipToOutline = true
        // Half the box height: 150 for a 300 px tall box, animated down to 0 as the box grows.
        val fullRadius = imageH / 2.0f
        this.captureImage.outlineProvider = TextureVideoViewOutlineProvider(fullRadius)
        val imageCornerAnim = ValueAnimator.ofFloat(fullRadius, 0.0f).apply {
            duration = 383L
            interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            addUpdateListener { valueAnimator ->
                val outlineProvider = this@KtvVideoPresenter.captureImage.outlineProvider as TextureVideoViewOutlineProvider
                outlineProvider.radius = valueAnimator.animatedValue as Float
                this@KtvVideoPresenter.captureImage.outlineProvider = outlineProvider
                this@KtvVideoPresenter.captureImage.requestLayout()
            }
        }
        imageAnim.playTogether(imageCornerAnim)
        imageAnim.addListener(object : AnimatorAdapter() {
            // Alpha is set to 0 before the view becomes visible, so no full-opacity frame shows
            // before the fade-in.
            override fun onAnimationStart(animator: Animator) {
                this@KtvVideoPresenter.captureImage.alpha = 0.0f
                this@KtvVideoPresenter.captureImage.setVisibilityVisible()
            }

            // The bitmap is dropped and the video container revealed only when the image
            // animations finish. The scene gets display mode 1 here, against 2 in the remote path.
            override fun onAnimationEnd(animator: Animator) {
                this@KtvVideoPresenter.captureImage.setImageBitmap(null)
                this@KtvVideoPresenter.videoContainer.setVisibilityVisible()
                this@KtvVideoPresenter.sceneView?.setDisplayMode(1)
            }
        })
        // The whole hide transition lasts about 467 ms, set by the background and content zoom.
        this.currentAnimator = AnimatorSet().apply {
            playTogether(backgroundAnim, imageAnim)
            start()
        }
    }

    /**
     * Drops the video at index 0, if present, and hides the container; callers that keep the view
     * re-add it elsewhere afterwards.
     */
    private fun clearVideoContainer() {
        if (isShowing()) {
            this.videoContainer.removeViewAt(0)
        }
        this.videoContainer.setVisibilityInvisible()
    }

    /**
     * Instant reveal for remote mode: no snapshot, a visible container, and the scene switched to
     * display mode 2.
     */
    private fun showVideoContainer() {
        this.captureImage.setImageBitmap(null)
        this.videoContainer.setVisibilityVisible()
        this.sceneView?.setDisplayMode(2)
    }

    /**
     * Reports a player view that laid out smaller than the container and forces it back to
     * match-parent. This happens only while the view sits in videoContainer and
     * KtvLinkHelper.isSceneTypeNine() is true.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val playerWidth = right - left
            val playerHeight = bottom - top
            val containerWidth = this.videoContainer.width
            val containerHeight = this.videoContainer.height
            val hasReplayed = this.playerView?.selfView?.parent == this.videoContainer && KtvLinkHelper.isSceneTypeNine()
            LogUtils.info("garvinia_link_ktv", "playerViewLayoutChange target=[$containerWidth,$containerHeight] w=$playerWidth h=$playerHeight $left,$top-$right,$bottom $hasReplayed")
            // Allows 1 px of slack: with a 1080 x 600 container, a 1079 px wide player passes and
            // 1078 triggers. Reassigning the params requests a new layout, which fires this
            // listener again.
            if ((playerWidth < containerWidth - 1 || playerHeight < containerHeight - 1) && hasReplayed) {
                SytaToReporter.reportEvent("ktv_video_view_force_resize", mapOf(Pair("width", playerWidth), Pair("height", playerHeight)))
                view.layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
        }
}
