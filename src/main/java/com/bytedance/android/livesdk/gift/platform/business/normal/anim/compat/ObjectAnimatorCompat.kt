/*
 * Adapts a frame-driven task to the Android Animator API, so callers can animate a View's
 * translation, scale or alpha with the usual start, cancel, pause and listener calls. The
 * factories store the target, the property names and a value range. Start then builds a
 * TaskChangeObserver from the current duration, the start and end lambdas, and an
 * AnimatorUpdateLambda wrapping this object. The start and end lambdas flip isRunning and notify
 * the listeners registered through the base Animator. Cancel, pause and resume are forwarded to
 * that observer, so they reach no task before start has run.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.anim.compat

import android.animation.Animator
import android.animation.TimeInterpolator
import android.view.View
import androidx.annotation.Keep
import app.common.util.LocalTestUtils
import app.gift.animation.AnimatorUpdateLambda
import live.android.sdk.core.utils.anim.frame.FrameAnimTasks.TaskChangeObserver
import java.lang.ref.WeakReference

class ObjectAnimatorCompat : Animator() {
    /**
     * Held weakly so the animator does not keep a detached view alive; once the view is collected,
     * updates silently stop.
     */
    private var target: WeakReference<View>? = null
    private var compatAnimator: TaskChangeObserver? = null
    companion object {
        /**
         * Builds an animator for a single property name and only stores the value range, so the
         * duration stays 1000 ms unless setDuration is called before start; a null view fails in
         * setTarget.
         */
        fun create(view: View?, @Method method: String,
                   startValue: Float,
                   endValue: Float): Animator{
            return ObjectAnimatorCompat().apply {
                setTarget(view)
                properties.add(method)
                this.startValue = startValue
                this.endValue = endValue
            }
        }

        /** Like [create], for several properties that all get the same value each frame. */
        fun ofFloat(view: View?, methods: List<String>,
                    startValue: Float,
                    endValue: Float): Animator {
            return ObjectAnimatorCompat().apply {
                setTarget(view)
                properties.addAll(methods)
                this.startValue = startValue
                this.endValue = endValue
            }
        }
    }
    /**
     * Names matched by propertyUpdater; duplicates are kept and simply set twice each frame.
     */
    private val properties: MutableList<String> = mutableListOf<String>()
    var startValue = 0f
    var endValue = 1f
    private var duration = 1000L
    /**
     * Writes the current value to every listed property of the view, so with scaleX and scaleY
     * listed, a value of 0.5 halves both axes; inside apply, it is this lambda's Float, not the
     * view.
     */
    var propertyUpdater: (Float) -> Unit = {
        target?.get()?.apply {
            properties.forEach { property ->
                when (property) {
                    "translationX" -> {
                        translationX = it
                    }
                    "translationY" -> {
                        translationY = it
                    }
                    "scaleX" -> {
                        scaleX = it
                    }
                    "scaleY" -> {
                        scaleY = it
                    }
                    "alpha" -> {
                        alpha = it
                    }
                    else -> {
                        // Unknown names throw only in local test runs; elsewhere they are skipped.
                        if (LocalTestUtils.isLocalTest()) {
                            throw IllegalArgumentException("not support methods ${property}")
                        }
                    }
                }
            }
        }

    }
    /**
     * Handed to the observer in start and run when the task begins; it marks the animator running
     * and notifies every registered listener with this instance.
     */
    private var startAction: () -> Unit = {
        isRunning = true
        listeners?.forEach {
            it.onAnimationStart(this)
        }

    }
    /**
     * Counterpart of startAction: clears the running flag, then notifies listeners of the end.
     */
    private var endAction: () -> Unit = {
        isRunning = false
        listeners?.forEach {
            it.onAnimationEnd(this)
        }
    }

    override fun addListener(listener: AnimatorListener?) {
        super.addListener(listener)
    }

    override fun addPauseListener(listener: AnimatorPauseListener?) {
        super.addPauseListener(listener)
        // The base class keeps the pause listener, but in local test runs registering one throws
        // after it is stored.
        if (LocalTestUtils.isLocalTest()){
            throw IllegalAccessException("not support")
        }
    }

    override fun cancel() {
        super.cancel()
        // Null before the first start, in which case only the base class and the flag are updated.
        compatAnimator?.cancel()
        isRunning = false
    }

    override fun getDuration(): Long {
        return this.duration
    }

    override fun getInterpolator(): TimeInterpolator? {
        return interpolator
    }

    private var interpolator: TimeInterpolator? = null

    /**
     * Start delays are not applied: setStartDelay discards its value and this always reports zero.
     */
    override fun getStartDelay(): Long {
        return 0L
    }

    private var isRunning = false

    override fun isRunning(): Boolean {
        return isRunning
    }

    override fun pause() {
        super.pause()
        compatAnimator?.pause()
    }

    override fun resume() {
        super.resume()
        // Marks running even if no observer exists yet.
        isRunning = true
        compatAnimator?.resume()
    }

    override fun setDuration(duration: Long): Animator {
        // Read only when start builds the observer, so a change after start does not affect the
        // running task.
        this.duration = duration
        return this
    }

    override fun setInterpolator(interpolator: TimeInterpolator?) {
        this.interpolator = interpolator
    }

    override fun setStartDelay(startDelay: Long) {

    }

    override fun setTarget(target: Any?) {
        // Rejects anything but a View, including null, with IllegalArgumentException.
        require(target is View) { "must be a view" }
        this.target = WeakReference(target)
    }

    override fun start() {
        // Each call builds a fresh observer from the current duration, so setDuration must come
        // first.
        compatAnimator = TaskChangeObserver(
            "ObjectAnimatorCompat",
            60,
            duration,
            false,
            0,
            0L,
            AnimatorUpdateLambda(this),
            startAction,
            endAction,
            null,
            null
        )
        super.start()
        // The observer runs startAction when it begins; isRunning is set again here afterwards.
        compatAnimator?.start()
        isRunning = true
    }

    /**
     * Kept at runtime and exempt from code shrinking; marks the property-name parameter of create.
     */
    @Keep
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Method
}
