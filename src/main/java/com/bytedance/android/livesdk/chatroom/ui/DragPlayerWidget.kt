/*
 * Lifts a video view out of its own parent into a small floating window that the user can drag,
 * and later puts it back. DragPlayerParams events from the event bus drive the flow. A visible
 * event either animates the video view shrinking toward the target position, handing the params to
 * DragAnimationListener, or goes straight to attachVideoView. That method reparents the view into
 * videoViewContainer, positions and shows the window, and starts the tip timer. A hidden event
 * calls restoreVideoView and, if animated, plays the reverse animation using the scales saved on
 * the way in.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect

import app.events.EventBus
import app.live.interaction.DragAnimationListener
import app.live.interaction.DragPlayerAnimationListener
import app.live.interaction.DragPlayerParams
import app.live.interaction.DragTipHider
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * onInit must run before onBind, because the touch handler uses the views that onInit looks up.
 */
class DragPlayerWidget : LiveRecyclableWidget() {
    private lateinit var videoViewContainer: FrameLayout
    private lateinit var topShadow: View
    lateinit var dragTipImage: ImageView

    /**
     * Holds the view currently moved into the window. It is null until the first attach and stays
     * set after a restore.
     */
    var videoView: View? = null
    /**
     * Updated only when the attached view had a parent, so a later restore returns the view to the
     * last recorded parent.
     */
    private var videoParent: ViewGroup? = null

    /**
     * While this is null, moveContainer places the window without clamping.
     */
    private var dragBounds: Rect? = null

    /**
     * Set only by an animated show and reused reversed by detachVideoView. If no animated show
     * happened, both stay 1 and the reverse scale does nothing.
     */
    private var widthScale = 1F
    private var heightScale = 1F

    private var tipDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_drag_player
    }

    override fun onInit(vararg objects: Any?) {
        videoViewContainer = contentView.findViewById(R.id.video_view_container)
        topShadow = contentView.findViewById(R.id.top_shadow)
        dragTipImage = contentView.findViewById(R.id.drag_tip_image)
    }

    override fun onBind(vararg objects: Any?) {
        // The window stays hidden until attachVideoView makes it visible.
        UIUtils.setViewVisibility(containerView, View.GONE)
        containerView?.setOnTouchListener(object : View.OnTouchListener {
            // These hold view-local touch coordinates. Because the container moves under the
            // finger, each move returns the finger to about the same local point. For example,
            // down at x=20 and a move to x=30 shifts the window by 10, after which the finger is
            // back near local x=20.
            private var lastX: Int = 0
            private var lastY: Int = 0
            private var deltaX: Int = 0
            private var deltaY: Int = 0

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                Log.i("DragPlayerWidget", "event=${event.action}")
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.x.toInt()
                        lastY = event.y.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        UIUtils.setViewVisibility(topShadow, View.VISIBLE)
                        videoViewContainer.alpha = 0.5F
                        deltaX = event.x.toInt() - lastX
                        deltaY = event.y.toInt() - lastY
                        // The new position is the container's current x/y plus the finger's offset
                        // since the down event, then clamped by moveContainer.
                        moveContainer(containerView.x + deltaX, containerView.y + deltaY)
                    }
                    MotionEvent.ACTION_UP -> {
                        UIUtils.setViewVisibility(topShadow, View.GONE)
                        videoViewContainer.alpha = 0.75F
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        UIUtils.setViewVisibility(topShadow, View.GONE)
                        videoViewContainer.alpha = 0.75F
                    }
                }
                // Returning true for every event keeps the rest of the gesture coming to this
                // listener.
                return true
            }
        })
        // Events are handled on the main thread, where view changes are allowed.
        EventBus.getInstance().observeMain(DragPlayerParams::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe { params -> onEvent(params) }
    }

    override fun onReleaseData() {
        restoreVideoView()

        // Cancels a pending tip timer so it cannot fire after the widget's data is released.
        if (tipDisposable != null && !tipDisposable!!.isDisposed) {
            tipDisposable?.dispose()
        }
    }

    // Moves the floating window, keeping it inside dragBounds when they are set
    private fun moveContainer(x: Float, y: Float) {
        var left = x.toInt()
        var top = y.toInt()
        // If there is no container, the call does nothing.
        if (containerView != null) {
            if (dragBounds != null) {
                if (left < dragBounds!!.left) {
                    left = dragBounds!!.left
                }
                // For example, with bounds right=1080, width=300 and left=900, the window would
                // overflow because 1200 > 1080, so left becomes 780.
                if (containerView.width + left > dragBounds!!.right) {
                    left = dragBounds!!.right - containerView.width
                }
                if (top < dragBounds!!.top) {
                    top = dragBounds!!.top
                }
                if (containerView.height + top > dragBounds!!.bottom) {
                    top = dragBounds!!.bottom - containerView.height
                }
            }
            // The position is applied as translation, not as layout parameters.
            containerView.translationX = left.toFloat()
            containerView.translationY = top.toFloat()
        }
    }

    fun restoreVideoView() {
        // Posted to the UI queue, so the reparenting happens after the caller returns, not
        // immediately.
        containerView?.post {
            // The view must leave its current parent first, because Android refuses to add a view
            // that already has a parent.
            if (videoView?.parent != null) {
                (videoView?.parent as ViewGroup)
                        .removeView(videoView)
            }
            videoParent?.addView(videoView)

            (videoView as? SurfaceView)?.setZOrderOnTop(false)

            UIUtils.setViewVisibility(containerView, View.GONE)
        }
    }

    /**
     * Null params are ignored.
     */
    fun onEvent(params: DragPlayerParams?) {
        if (params != null) {
            if (params.visible) {
                showVideoView(params)
            } else {
                detachVideoView(params)
            }
        }
    }

    // Scales and moves the video view towards the small window before attaching it
    private fun showVideoView(params: DragPlayerParams) {
        if (params.animate) {
            val animateSet = AnimationSet(true)
            // The target size is 100×144 dp. For example, at density 3 a 1080 px wide view gets
            // widthScale = 300/1080 ≈ 0.28.
            widthScale = UIUtils.dip2Px(context, 100F) / params.videoView?.width!!
            heightScale = UIUtils.dip2Px(context, 144F) / params.videoView?.height!!
            val scale = ScaleAnimation(1F, widthScale, 1F, heightScale)
            // Moves the view by params.left and params.top pixels from where it is now.
            val translate = TranslateAnimation(0F, params.left.toFloat()
                    , 0F, params.top.toFloat())
            animateSet.addAnimation(scale)
            animateSet.addAnimation(translate)
            // This curve starts slowly and speeds up (ease-in). Both directions use it over 300
            // ms.
            val interpolator = PathInterpolator(0.42F, 0F, 1F, 1F)
            animateSet.interpolator = interpolator
            animateSet.duration = 300
            animateSet.setAnimationListener(DragAnimationListener(this, params))
            params.videoView?.startAnimation(animateSet)
        } else {
            attachVideoView(params)
        }
    }

    fun attachVideoView(params: DragPlayerParams?) {
        containerView?.post {
            // Remembered so that restoreVideoView and detachVideoView act on the same view later.
            videoView = params!!.videoView

            if (containerView != null) {
                if (videoView?.parent != null) {
                    videoParent = videoView?.parent as ViewGroup
                    (videoView?.parent as ViewGroup)
                            .removeView(videoView)
                }
                // A zero or negative coordinate keeps the current position. This move is clamped
                // against the previous dragBounds, because the new bounds are set only after it.
                if (params.left > 0 && params.top > 0) {
                    moveContainer(params.left.toFloat(), params.top.toFloat())
                }
                dragBounds = params.bounds
                videoViewContainer.addView(videoView)

                UIUtils.setViewVisibility(containerView, View.VISIBLE)
                (videoView as? SurfaceView)?.setZOrderOnTop(true)
                showDragTip()
            }
        }
    }

    private fun showDragTip() {
        // Restarting replaces any pending timer, so only the latest tip's five-second countdown
        // stays active.
        if (tipDisposable != null && !tipDisposable!!.isDisposed) {
            tipDisposable?.dispose()
        }
        UIUtils.setViewVisibility(dragTipImage, View.VISIBLE)
        tipDisposable = Observable.just(0)
                .delay(5L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(DragTipHider(this))
    }

    private fun detachVideoView(params: DragPlayerParams?) {
        // The restore is posted, so the reverse animation below starts while the view is still
        // inside the window.
        restoreVideoView()
        if (!params!!.animate) {
            return
        }

        //动画尺寸及位置恢复
        if (videoView != null && containerView != null) {
            val animateSet = AnimationSet(true)
            // Reverses the show animation: the scale goes back to 1 and the translation runs from
            // the window's current offset to zero.
            val scale = ScaleAnimation(widthScale, 1F, heightScale, 1F)
            val translate = TranslateAnimation(containerView.translationX, 0F
                    , containerView.translationY, 0F)
            animateSet.addAnimation(scale)
            animateSet.addAnimation(translate)
            val interpolator = PathInterpolator(0.42F, 0F, 1F, 1F)
            animateSet.interpolator = interpolator
            animateSet.duration = 300
            animateSet.setAnimationListener(DragPlayerAnimationListener(this))
            videoView!!.startAnimation(animateSet)
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a219"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
