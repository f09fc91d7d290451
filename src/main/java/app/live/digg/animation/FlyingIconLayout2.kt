/*
 * Flies bitmap icons over a FrameLayout. Each request builds a FlyingIcon, which takes an
 * ImageView from viewPool or creates and adds one, places it at the start point shifted up 36 dp,
 * and starts its animation at once. Each icon chooses between a frame-driven controller built from
 * Value steps and a keyframed ValueAnimator, by a config flag or a fallback check. Icons stay in
 * pendingIcons until clear() cancels every animation, empties the pool and removes all child
 * views.
 */
package app.live.digg.animation

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.dpToPx
import app.live.text.ImageViewPool
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.util.KeyframeHelper
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Of the three IconFlyer requests, only animateWithFlag builds an icon here; the other two hand
 * off to IconFlyer's own implementations.
 */
class FlyingIconLayout2 @JvmOverloads constructor(context: Context) : FrameLayout(context), IconFlyer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Icon edge in pixels, used as both width and height of each created ImageView and for
         * centring on the start point. It is an Int, so halving it rounds down for odd sizes.
         */
        val iconSizePx = ScreenUtils2.dpToPxInt(42.0f)
    }

    /**
     * Holds each icon created through animateWithFlag until clear(). The concurrent queue lets
     * clear() remove entries while iterating, and lets icons be added from another thread without
     * a ConcurrentModificationException.
     */
    val pendingIcons = ConcurrentLinkedQueue<FlyingIcon>()
    /**
     * Supplies recycled ImageViews to new icons; clear() empties it together with the child views.
     */
    val viewPool = ImageViewPool(5)

    override fun animateBetween(
        selfBitmap: Bitmap,
        iconBitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        z: Int
    ) {
        // If the redirect handles the call, the method returns before doing any work. The same
        // check opens most methods in this file.
        if (PatchProxy.proxy(arrayOf(selfBitmap, iconBitmap, startPointOnScreen, endPointOnScreen, z), this, changeQuickRedirect, false, 69884).isSupported) return
        super<IconFlyer>.animateBetween(selfBitmap, iconBitmap, startPointOnScreen, endPointOnScreen, z)
    }

    override fun animateWithFlag(
        bitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        flag: Boolean,
        z: Int
    ) {
        if (PatchProxy.proxy(arrayOf(bitmap, startPointOnScreen, endPointOnScreen, flag, z), this, changeQuickRedirect, false, 69887).isSupported) return
        // Constructing the icon already places its view and starts its animation. Queuing it only
        // keeps a handle so clear() can cancel it later.
        pendingIcons.add(FlyingIcon(bitmap, startPointOnScreen, z))
    }

    override fun animateFromStart(
        iconBitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        zOrder: Int
    ) {
        if (PatchProxy.proxy(arrayOf(iconBitmap, startPointOnScreen, endPointOnScreen, zOrder), this, changeQuickRedirect, false, 69886).isSupported) return
        super<IconFlyer>.animateFromStart(iconBitmap, startPointOnScreen, endPointOnScreen, zOrder)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69883).isSupported) return
        // Walks the queue with an explicit iterator so each icon is removed right after its
        // animation is cancelled.
        val iterator = pendingIcons.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (!PatchProxy.proxy(arrayOf(), it, changeQuickRedirect, false, 69876).isSupported) {
                // Repeats the test from FlyingIcon's init to pick which of the two animations this
                // icon started.
                if (it.useFrameAnimator || it.shouldUseFrameAnimator()) {
                    it.frameAnimation?.cancel()
                } else {
                    it.animator?.cancel()
                }
            }
            iterator.remove()
        }
        // Runs after the loop, so every animation has been cancelled before the pool is emptied
        // and the views are detached.
        viewPool.clear()
        removeAllViews()
    }

    /**
     * The init block does all the work, so an icon is placed and animating as soon as it is
     * constructed.
     */
    inner class FlyingIcon(
        val bitmap: Bitmap,
        val startPointOnScreen: PointF,
        val zOrder: Int
    ) {
        /**
         * Gives helpers that receive only the icon, such as FadeRotateAnimator, access to the
         * enclosing layout.
         */
        val layout: FlyingIconLayout2 = this@FlyingIconLayout2
        var currentRotation = 0f
        val bounds = RectF()
        /**
         * Uses the 0–255 scale of the alpha keyframes and steps, unlike view.alpha, which init
         * sets on a 0–1 scale.
         */
        var alpha = 255
        var currentScale = 1.0f
        /**
         * Read once per icon at construction; clear() reads this same value when deciding what to
         * cancel.
         */
        val useFrameAnimator = LiveConfigSettingKeys.LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR.value
        var view: ImageView? = null
        var animator: ValueAnimator? = null
        /**
         * Only one of animator and frameAnimation is assigned, according to the branch taken in
         * init.
         */
        var frameAnimation: AnimatorBuilder.AnimatorController? = null

        init {
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69879).isSupported) {
                // A pooled view is reused as it is. Only a newly created view is added to this
                // layout, sized iconSizePx square.
                view = viewPool.acquire()
                if (view == null) {
                    view = ImageView(context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        this@FlyingIconLayout2.addView(this, ViewGroup.LayoutParams(iconSizePx, iconSizePx))
                    }
                }
                // Resets the properties a reused view may carry from an earlier icon: depth,
                // image, rotation and opacity.
                view?.apply {
                    translationZ = zOrder.toFloat()
                    setImageBitmap(bitmap)
                    rotation = 0.0f
                    alpha = 1.0f
                }
            }
            // Example: with iconSizePx 126 and an offset of -108 px, a start point of (500, 800)
            // gives bounds (437, 629)–(563, 755). The view's translation matches the bounds'
            // top-left corner.
            val verticalOffset = (-36).dpToPx()
            bounds.left = startPointOnScreen.x - iconSizePx / 2
            bounds.top = startPointOnScreen.y - iconSizePx / 2 + verticalOffset
            bounds.right = startPointOnScreen.x + iconSizePx / 2
            bounds.bottom = startPointOnScreen.y + iconSizePx / 2 + verticalOffset
            view?.apply {
                translationX = startPointOnScreen.x - iconSizePx / 2
                translationY = startPointOnScreen.y - iconSizePx / 2 + verticalOffset
            }

            // The frame controller is restarted explicitly here, whereas createAnimator starts its
            // ValueAnimator itself.
            if (useFrameAnimator || shouldUseFrameAnimator()) {
                frameAnimation = createFrameAnimation()
                frameAnimation?.restart()
            } else {
                animator = createAnimator()
            }
        }

        /**
         * currentScale keeps the last value, so it stays readable even when view is null.
         */
        fun setScale(scale: Float) {
            if (PatchProxy.proxy(arrayOf<Any>(scale), this, changeQuickRedirect, false, 69880).isSupported) return
            currentScale = scale
            view?.apply {
                scaleX = scale
                scaleY = scale
            }
        }

        fun shouldUseFrameAnimator(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69881)
            // When the redirect handles the call, its result is returned instead.
            if (result.isSupported) return result.result as Boolean
            // Picks the frame controller whenever a fallback is allowed, even if the config flag
            // is off.
            return AnimatorBuilder.canFallbackToFrame()
        }

        private fun createFrameAnimation(): AnimatorBuilder.AnimatorController? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69875)
            if (result.isSupported) return result.result as AnimatorBuilder.AnimatorController
            val interpolator = AccelerateDecelerateInterpolator()
            // Each Value covers a fraction window. Scale pops 0→1.5, eases to 1.35, holds, then
            // grows to 2.35. Rotation swings 0→-8→3→0. Alpha goes from 255 to 2, but only in the
            // last window. Each window starts where the previous one ends, so the steps chain
            // without gaps.
            val scaleStep1 = Value(0.0f, 1.5f, 0.0f, 0.23076923f)
            val scaleStep2 = Value(1.5f, 1.35f, 0.23076923f, 0.46153846f)
            val scaleStep3 = Value(1.35f, 1.35f, 0.46153846f, 0.61538464f)
            val scaleStep4 = Value(1.35f, 2.35f, 0.61538464f, 1.0f)
            val rotateStep1 = Value(0.0f, -8.0f, 0.0f, 0.23076923f)
            val rotateStep2 = Value(-8.0f, 3.0f, 0.23076923f, 0.46153846f)
            val rotateStep3 = Value(3.0f, 0.0f, 0.46153846f, 0.61538464f)
            val alphaStep = Value(255.0f, 2.0f, 0.61538464f, 1.0f)
            // FadeRotateAnimator receives the icon, every step and the one shared interpolator.
            return AnimationDsl.build(
                true,
                FadeRotateAnimator(
                    this,
                    scaleStep1,
                    interpolator,
                    scaleStep2,
                    scaleStep3,
                    scaleStep4,
                    rotateStep1,
                    rotateStep2,
                    rotateStep3,
                    alphaStep
                )
            )
        }

        private fun createAnimator(): ValueAnimator {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69878)
            if (result.isSupported) return result.result as ValueAnimator
            // One counter, starting at 0, is shared by the update listener and the end listener,
            // so both see the same value.
            val idxStep = Ref.IntRef()
            idxStep.element = 0
            // No target object is set, so the property names serve only as keys for
            // getAnimatedValue.
            return ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofKeyframe(
                    "scale",
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(0.23076923f, 1.5f)
                        .also { Keyframe ->
                            KeyframeHelper.applyInterpolator(Keyframe)
                        },
                    Keyframe.ofFloat(0.46153846f, 1.35f)
                        .also { Keyframe ->
                            KeyframeHelper.applyInterpolator(Keyframe)
                        },
                    Keyframe.ofFloat(0.61538464f, 1.35f)
                        .also { Keyframe ->
                            KeyframeHelper.applyInterpolator(Keyframe)
                        },
                    Keyframe.ofFloat(1.0f, 2.3f)
                        .also { Keyframe ->
                            KeyframeHelper.applyInterpolator(Keyframe)
                        }
                ),
                PropertyValuesHolder.ofKeyframe(
                    "rotate",
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(0.23076923f, -8.0f).apply {
                        // A keyframe's interpolator shapes the interval leading up to it, so each
                        // rotation swing runs linearly. After the last swing, rotation stays at 0.
                        interpolator = LinearInterpolator()
                    },
                    Keyframe.ofFloat(0.46153846f, 3.0f).apply {
                        interpolator = LinearInterpolator()
                    },
                    Keyframe.ofFloat(0.61538464f, 0.0f).apply {
                        interpolator = LinearInterpolator()
                    },
                    Keyframe.ofFloat(1.0f, 0.0f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    "alpha",
                    Keyframe.ofInt(0.0f, 255),
                    Keyframe.ofInt(0.61538464f, 255),
                    Keyframe.ofInt(1.0f, 0).also { Keyframe ->
                        KeyframeHelper.applyInterpolator(Keyframe)
                    }
                )
            ).apply {
                // With 650 ms and a linear overall interpolator, the fractions 0.23076923,
                // 0.46153846 and 0.61538464 land at 150, 300 and 400 ms. Alpha holds 255 until 400
                // ms, then falls to 0.
                duration = 650
                interpolator = LinearInterpolator()
                addUpdateListener(ScaleRotateUpdateListener(this@FlyingIcon, idxStep))

                addListener(ViewAnimatorListener(this@FlyingIcon, idxStep))

                // Started here, so the animator handed back to init is already running.
                start()
            }
        }
    }

    // 差值器
    class Value {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val startValue: Float
        val endValue: Float
        val startFraction: Float
        val endFraction: Float
        val valueInterpolator: ClosedFloatingPointRange<Float>

        constructor(startValue: Float, endValue: Float, startFraction: Float, endFraction: Float) {
            this.startValue = startValue
            this.endValue = endValue
            this.startFraction = startFraction
            this.endFraction = endFraction
            // Built from the fractions; callers test a fraction against this range.
            valueInterpolator = startFraction..endFraction
        }

        /**
         * With the default null timeInterpolator, the raw progress is used.
         */
        fun interpolate(progress: Float, timeInterpolator: TimeInterpolator? = null): Float {
            val result = PatchProxy.proxy(arrayOf<Any?>(progress, timeInterpolator), this, changeQuickRedirect, false, 69865)
            if (result.isSupported) return result.result as Float
            // Applies timeInterpolator first, then maps the window linearly without clamping, so
            // progress outside the window extrapolates. Example: scaleStep2 at 0.34615385 gives
            // 1.425, and scaleStep3 returns 1.35 throughout. Equal start and end fractions divide
            // by zero and yield Infinity or NaN rather than throwing.
            return (timeInterpolator?.getInterpolation(progress) ?: progress).let { (it - startFraction) / (endFraction - startFraction) * (endValue - startValue) + startValue }
        }
    }
}
