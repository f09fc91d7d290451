package com.bytedance.android.live.core.anim

import android.animation.TypeEvaluator
import android.animation.ValueAnimator

/**
 * A ValueAnimator for low-end devices: with setFpsConfig(n) its update listeners run on every n-th
 * frame only (and always on the last), so a running animation costs fewer redraws. ofFloat sets the
 * target's property through its setter, as ObjectAnimator does.
 */
class LiveDegradeFpsAnimator : ValueAnimator() {
    private var frameStep = 1
    private var frame = 0
    private val listeners = ArrayList<AnimatorUpdateListener>()

    init {
        super.addUpdateListener {
            frame++
            if (frame % frameStep == 0 || it.animatedFraction >= 1f) {
                listeners.toList().forEach { listener -> listener.onAnimationUpdate(it) }
            }
        }
    }

    /** Runs the update listeners on every [step]-th frame. */
    fun setFpsConfig(step: Int): LiveDegradeFpsAnimator {
        frameStep = step.coerceAtLeast(1)
        return this
    }

    override fun addUpdateListener(listener: AnimatorUpdateListener) {
        listeners.add(listener)
    }

    override fun removeUpdateListener(listener: AnimatorUpdateListener) {
        listeners.remove(listener)
    }

    override fun removeAllUpdateListeners() {
        listeners.clear()
    }

    override fun start() {
        frame = 0
        super.start()
    }

    companion object {
        @JvmStatic
        fun ofFloat(target: Any, propertyName: String, vararg values: Float): LiveDegradeFpsAnimator {
            val setter = target.javaClass.getMethod(
                "set" + propertyName.substring(0, 1).uppercase() + propertyName.substring(1),
                Float::class.javaPrimitiveType
            )
            val animator = LiveDegradeFpsAnimator()
            animator.setFloatValues(*values)
            animator.addUpdateListener { setter.invoke(target, it.animatedValue as Float) }
            return animator
        }

        @JvmStatic
        fun ofObject(evaluator: TypeEvaluator<*>, vararg values: Any): LiveDegradeFpsAnimator {
            val animator = LiveDegradeFpsAnimator()
            animator.setObjectValues(*values)
            animator.setEvaluator(evaluator)
            return animator
        }
    }
}
