/*
 * Draws a heart bitmap centred in the view, sized by a scale fraction and optionally rotated by a
 * shake angle, and drives both values with ValueAnimators and AnimatorSets. Each public play
 * method builds its animator lazily on first use and reuses that one instance afterwards. It then
 * makes the view visible and starts the animator unless it is already running. Every update
 * listener writes scale or shakeAngle and then calls invalidate, so onDraw is the one place where
 * that state becomes pixels. Each method body first asks PatchProxy.proxy and skips its own work
 * when the result reports isSupported; getters and factories then return the proxied result
 * instead.
 */
package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Has only the Context constructor, so instances are built in code rather than inflated from
 * layout XML, which needs a constructor that also takes an AttributeSet.
 */
class DiggHeartView(context: Context) : View(context) {
    /**
     * Fraction of the view's width and height that the heart occupies: 0 gives an empty rect and 1
     * fills the whole view. The scale animators below write it.
     */
    var scale: Float = 0f
    /**
     * Rotation in degrees about the heart's centre, written by the shake animators; a value of
     * exactly 0 skips the rotate call entirely.
     */
    var shakeAngle: Float = 0f
    private val paint = Paint().apply { isAntiAlias = true }
    private val bounds = RectF()
    /**
     * Decoded once per view; onDraw passes a null source rect, so the whole bitmap is stretched
     * into bounds and its pixel size does not matter.
     */
    private val icon = BitmapFactory.decodeResource(context.resources, R.drawable.garvinia_ic_digg_anim_heart)

    /**
     * Centres a box of width*scale by height*scale inside the view. For example, a 100x80 view at
     * scale 0.5 gives left 25, top 20, right 75 and bottom 60.
     */
    public override fun onDraw(canvas: Canvas) {
        if(PatchProxy.proxy(arrayOf(canvas), this, DiggHeartView.changeQuickRedirect, false, 69982).isSupported) {
            return
        }
        // save and restore keep the rotation below from carrying over to anything drawn on this
        // canvas later.
        canvas.save()
        val width = width.toFloat()
        bounds.left = (1f - scale) * width / 2f
        val height = height.toFloat()
        bounds.top = (1f - scale) * height / 2f
        bounds.right = bounds.left + width * scale
        bounds.bottom = bounds.top + height * scale
        if (shakeAngle != 0f) {
            canvas.rotate(shakeAngle, bounds.centerX(), bounds.centerY())
        }
        canvas.drawBitmap(icon, null, bounds, paint)
        canvas.restore()
    }

    /**
     * Plays the pop-in sequence. A call while the set is already running is ignored rather than
     * restarting it; setVisibility(0) is View.VISIBLE.
     */
    fun playShow() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69971).isSupported)
            return
        val animatorSet: AnimatorSet = showAnimatorSet
        if (!animatorSet.isRunning()) {
            setVisibility(0)
           animatorSet.start()
        }
    }

    /**
     * Plays one swing of the heart. Like playShow, it does nothing while that same animator is
     * still running.
     */
    fun playShakeOnce() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69975).isSupported)
            return
        val valueAnimator: ValueAnimator = shakeOnceAnimator
        if (!valueAnimator.isRunning()) {
            setVisibility(0)
           valueAnimator.start()
        }
    }

    /**
     * Builds the single swing: the angle goes 0 to 18 and back to 0 degrees over duration (200
     * ms), redrawing on every frame. It is handed to lazy, so it runs at most once per view unless
     * PatchProxy supplies the result.
     */
    private inner class ShakeOnceFactory : Function0<ValueAnimator> {
        override fun invoke(): ValueAnimator {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69959)
            if(result.isSupported)
                return result.result as ValueAnimator
            return ValueAnimator.ofFloat(0f, 18f, 0f).apply {
                duration = Companion.duration
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69958).isSupported)
                            return
                        shakeAngle = animation.animatedValue as Float
                        invalidate()
                    }

                })
            }
        }

    }

    /**
     * Returns the proxied animator when PatchProxy handles the call, otherwise the lazily built
     * one. The other animator getters below follow the same pattern.
     */
    private val shakeOnceAnimator: ValueAnimator
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69972)
            return (if (result.isSupported) result.result else shakeOnceLazy.value) as ValueAnimator
        }

    private val shakeOnceLazy: Lazy<ValueAnimator> = lazy(ShakeOnceFactory())

    /**
     * Copies the one-swing animator and repeats it without end using RESTART, so each cycle runs
     * 0, 18, 0 degrees again. Reading shakeOnceAnimator here also forces the one-swing animator to
     * be built if it does not exist yet.
     */
    private inner class ShakeInfiniteFactory : Function0<ValueAnimator> {
        override fun invoke(): ValueAnimator {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69957)
            if(result.isSupported)
                return  result.result as ValueAnimator
            return shakeOnceAnimator.clone().apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    private val shakeInfiniteAnimator: ValueAnimator
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69976)
            return (if (result.isSupported) result.result else shakeInfiniteLazy.value) as ValueAnimator
        }


    private val shakeInfiniteLazy: Lazy<ValueAnimator> = lazy(ShakeInfiniteFactory())

    /**
     * After a 200 ms start delay (turnDelay), scale runs from 0 to DEFAULT_NORMAL in 250 ms, dips
     * to SHRUNK in 150 ms, then settles at STABLE in 600 ms. That is about 1.2 s in all, and the
     * heart stays visible at STABLE when the set ends.
     */
    private inner class ShowSetFactory : Function0<AnimatorSet> {
        override fun invoke(): AnimatorSet {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69963)
            if(result.isSupported)
                return result.result as AnimatorSet

            return AnimatorSet().apply {
                startDelay = Companion.turnDelay
                playSequentially(
                   ValueAnimator.ofFloat(0f, DEFAULT_NORMAL_SCALE_FACTOR).apply {
                        duration = Companion.showDuration
                        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69960).isSupported)
                                    return
                                scale = animation.animatedValue as Float
                                invalidate()
                            }

                        })
                    }, ValueAnimator.ofFloat(DEFAULT_NORMAL_SCALE_FACTOR,SHRUNK_NORMAL_SCALE_FACTOR, ).apply {
                    duration = Companion.fallDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69961).isSupported)
                                    return
                                scale = animation.animatedValue as Float
                                invalidate()
                            }

                        })
                    }, ValueAnimator.ofFloat( SHRUNK_NORMAL_SCALE_FACTOR, STABLE_NORMAL_SCALE_FACTOR).apply {
                    duration = Companion.showStableDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69962).isSupported)
                                    return
                                scale = animation.animatedValue as Float
                                invalidate()
                            }

                        })
                    })
            }
        }

    }

    private val showAnimatorSet: AnimatorSet
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69969)
            return (if (result.isSupported) result.result else showSetLazy.value) as AnimatorSet
        }

    private val showSetLazy: Lazy<AnimatorSet> = lazy(ShowSetFactory())

    /**
     * Two steps in order: from the live scale up to DEFAULT_NORMAL in 150 ms, then down to 0 in
     * hideDuration (250 ms).
     */
    private inner class HideNormalSetFactory : Function0<AnimatorSet> {
        override fun invoke(): AnimatorSet {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69956)
            if(result.isSupported)
                return result.result as AnimatorSet

            return AnimatorSet().apply {
                // The start value is reset to the current scale by playHideNormal each time the
                // set is started.
                playSequentially(ValueAnimator.ofFloat(this@DiggHeartView.scale, DEFAULT_NORMAL_SCALE_FACTOR).apply {
                    duration = 150L
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69954).isSupported)
                                return
                            this@DiggHeartView.scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                }, ValueAnimator.ofFloat(DEFAULT_NORMAL_SCALE_FACTOR, 0f).apply {
                    duration = hideDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69955  ).isSupported)
                                return
                            this@DiggHeartView.scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                })
            }
        }

    }

    private val hideNormalSetLazy: Lazy<AnimatorSet> = lazy(HideNormalSetFactory())

    fun playHideNormal() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69983).isSupported)
            return
        val hideNormalAnimatorSet: AnimatorSet = hideNormalAnimatorSet
        // Index 0 is the first animator passed to playSequentially, so setFloatValues rewires the
        // growth step to start from the live scale. For example, after the show has ended at
        // STABLE, the heart grows from STABLE to DEFAULT_NORMAL and then shrinks to 0.
        if(!hideNormalAnimatorSet.isRunning()) {
            setVisibility(0)
            (hideNormalAnimatorSet.childAnimations[0] as ValueAnimator).setFloatValues(scale, DEFAULT_NORMAL_SCALE_FACTOR)
            hideNormalAnimatorSet.start()
        }
    }

    private val hideNormalAnimatorSet: AnimatorSet
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this,changeQuickRedirect, false, 69981)
            return (if (result.isSupported) result.result else hideNormalSetLazy.value) as AnimatorSet
        }

    /**
     * The 200 ms start delay holds the current frame. Then scale moves from its live value to 1
     * (filling the view) in 100 ms and drops to 0 in 150 ms.
     */
    private inner class HideLargeSetFactory : Function0<AnimatorSet> {
        override fun invoke(): AnimatorSet {

            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69953)
            if(result.isSupported){
                return result.result as AnimatorSet
            }

            return AnimatorSet().apply {
                // Starts from the current scale, set by playHideLarge, same as the normal hide; the
                // view is set gone once the shrink to 0 ends.
                startDelay = 200L
                playSequentially(ValueAnimator.ofFloat(this@DiggHeartView.scale, 1f).apply {
                    duration = hideLargeTurnDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69950).isSupported)
                                return
                            scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                }, ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = hideLargeDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69951).isSupported)
                                return
                            scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                })
                // Animator.cancel also calls onAnimationEnd for a started set, so a cancel from
                // resetAnimations reaches this listener and leaves the view GONE as well.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {

                        if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 69952).isSupported)
                            return
                        this@DiggHeartView.setVisibility(View.GONE)
                    }
                })
            }
        }
    }

    private val hideLargeAnimatorSet: AnimatorSet
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69978)
            return (if (result.isSupported) result.result else hideLargeSetLazy.value) as AnimatorSet
        }

    private val hideLargeSetLazy = lazy(HideLargeSetFactory())

    /**
     * Runs the large hide from whatever scale the heart has now. The first child's start value is
     * rewired before each start, as in playHideNormal.
     */
    fun playHideLarge() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69980).isSupported)
            return
        val hideLargeAnimatorSet: AnimatorSet = hideLargeAnimatorSet
        if (!hideLargeAnimatorSet.isRunning()) {
            setVisibility(View.VISIBLE)
            // Stops the endless shake begun after the turn-large grow, so the heart is not still
            // swinging while it shrinks away.
            shakeInfiniteAnimator.cancel()
            (hideLargeAnimatorSet.childAnimations[0] as ValueAnimator).setFloatValues(scale, 1f)
            hideLargeAnimatorSet.start()
        }
    }

    /**
     * Grows from STABLE to 1 in 150 ms, then settles at DEFAULT_BIG in 100 ms. Unlike the hide
     * sets, it always starts from STABLE, the value the show sequence ends on, rather than the
     * live scale.
     */
    private inner class TurnLargeSetFactory : Function0<AnimatorSet> {
        override fun invoke(): AnimatorSet {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69967)
            if(result.isSupported)
                return result.result as AnimatorSet

            return AnimatorSet().apply {
                playSequentially(ValueAnimator.ofFloat(STABLE_NORMAL_SCALE_FACTOR, 1f).apply {
                    duration = Companion.poptDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if (PatchProxy.proxy(
                                    arrayOf(animation),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    69964
                                ).isSupported
                            ) return
                            scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                }, ValueAnimator.ofFloat(1f, DEFAULT_BIG_SCALE_FACTOR).apply {
                    duration = Companion.turnLargeDuration
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if (PatchProxy.proxy(
                                    arrayOf(animation),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    69965
                                ).isSupported
                            ) return
                            scale = animation.animatedValue as Float
                            invalidate()
                        }

                    })
                })
                // When the grow finishes, the endless shake starts. In the shown code, only
                // playHideLarge and resetAnimations cancel it.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (PatchProxy.proxy(
                                arrayOf(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                69966
                            ).isSupported
                        ) return
                        // Calling shakeInfiniteAnimator here builds the repeating clone, and with
                        // it the one-swing animator, if neither exists yet.
                        shakeInfiniteAnimator.start()
                    }
                })

            }
        }
    }

    private val turnLargeSetLazy = lazy(TurnLargeSetFactory())
    private val turnLargeAnimatorSet: AnimatorSet
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69970)
            return (if (result.isSupported) result.result else turnLargeSetLazy.value) as AnimatorSet
        }

    /**
     * Ignored while the turn-large set is running. The shake that follows is started by that set's
     * end listener, not by this method.
     */
    fun playTurnLarge(handshakeIndex: Int) {
        if(PatchProxy.proxy(arrayOf(handshakeIndex), this, changeQuickRedirect, false, 69973).isSupported)
            return
        val valueAnimator: AnimatorSet = turnLargeAnimatorSet
        if (!valueAnimator.isRunning()) {
            setVisibility(View.VISIBLE)
            valueAnimator.start()
        }
    }

    /**
     * Hides the view and cancels every animator. Reading each getter builds any animator that has
     * not been created yet, so the first reset allocates all six.
     */
    fun resetAnimations() {
        if(PatchProxy.proxy(arrayOf(), this as Any, changeQuickRedirect, false, 69977).isSupported)
            return
        this.setVisibility(View.GONE)
        shakeOnceAnimator.cancel()
        showAnimatorSet.cancel()
        // If the turn-large set was running, cancelling it fires its end listener, which starts
        // the endless shake. The shake is only cancelled afterwards, on the next line, so swapping
        // these two lines would leave the heart shaking on a GONE view.
        turnLargeAnimatorSet.cancel()
        shakeInfiniteAnimator.cancel()
        hideNormalAnimatorSet.cancel()
        hideLargeAnimatorSet.cancel()
    }

    /**
     * Durations are in milliseconds, the unit Animator.setDuration and setStartDelay use.
     */
    private companion object {
        private const val showDuration = 250L
        private const val fallDuration = 150L
        private const val showStableDuration = 600L
        private const val hideDuration = 250L
        private const val poptDuration = 150L
        private const val turnLargeDuration = 100L
        private const val turnDelay = 200L
        private const val hideLargeTurnDuration = 100L
        private const val hideLargeDuration = 150L
        private const val duration = 200L

        /**
         * Scale factors are fractions of the view's size. The show sequence ends at STABLE, the
         * turn-large sequence at DEFAULT_BIG, and the large hide passes through 1 before reaching
         * 0.
         */
        private const val DEFAULT_NORMAL_SCALE_FACTOR = 0.6764706f
        private const val SHRUNK_NORMAL_SCALE_FACTOR = 0.56470585f
        private const val STABLE_NORMAL_SCALE_FACTOR = 0.58823526f
        private const val DEFAULT_BIG_SCALE_FACTOR = 0.8823529f

        /**
         * Passed to every PatchProxy.proxy call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }


}
