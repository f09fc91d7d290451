package app.ui.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import app.ui.anim.set.ChainedAnimatorSet
import com.meituan.robust.ChangeQuickRedirect

/**
 * One step of an AnimatorBuilder: the property animations of its target views, played together.
 * Each property call adds one animator per target view, over the given values.
 */
class PropertyAnimatorBuilder(@JvmField val custom: Boolean) {
    @JvmField
    var animator: Animator = if (custom) ChainedAnimatorSet() else AnimatorSet()
    @JvmField
    var animators = ArrayList<Animator>()
    @JvmField
    var target: List<View> = emptyList()
    @JvmField
    var duration: Long = 300L
    @JvmField
    var startDelay: Long = 0L
    @JvmField
    var interpolator: TimeInterpolator? = null
    @JvmField
    var onStart: (() -> Unit)? = null
    @JvmField
    var onEnd: (() -> Unit)? = null

    private fun property(vararg holders: PropertyValuesHolder) {
        target.forEach { animators.add(ObjectAnimator.ofPropertyValuesHolder(it, *holders)) }
    }

    fun alpha(values: FloatArray) {
        property(PropertyValuesHolder.ofFloat(View.ALPHA, *values))
    }

    fun scale(values: FloatArray) {
        property(PropertyValuesHolder.ofFloat(View.SCALE_X, *values), PropertyValuesHolder.ofFloat(View.SCALE_Y, *values))
    }

    fun positionX(values: FloatArray) {
        property(PropertyValuesHolder.ofFloat(View.X, *values))
    }

    /**
     * Runs the values and hands each frame's value to onUpdate, once per target view, or once
     * with no view when no target is set.
     */
    fun ofFloat(values: FloatArray, onUpdate: (View?, Float) -> Unit) {
        val views: List<View?> = target.ifEmpty { listOf(null) }
        views.forEach { view ->
            animators.add(ValueAnimator.ofFloat(*values).apply {
                addUpdateListener { onUpdate(view, it.animatedValue as Float) }
            })
        }
    }

    /**
     * Runs the Int values and hands each frame's value to onUpdate, once per target view, or once
     * with no view when no target is set.
     */
    fun ofInt(vararg values: Int, onUpdate: (View?, Int) -> Unit) {
        val views: List<View?> = target.ifEmpty { listOf(null) }
        views.forEach { view ->
            animators.add(ValueAnimator.ofInt(*values).apply {
                addUpdateListener { onUpdate(view, it.animatedValue as Int) }
            })
        }
    }

    /**
     * Runs a width from [from] to [to] (pixels): each frame sets the width of every target view
     * and hands the value to onUpdate (once with no view when no target is set).
     */
    fun sizeTo(from: Float, to: Float, onUpdate: (Int) -> Unit) {
        val views: List<View?> = target.ifEmpty { listOf(null) }
        views.forEach { view ->
            animators.add(ValueAnimator.ofInt(from.toInt(), to.toInt()).apply {
                addUpdateListener {
                    val width = it.animatedValue as Int
                    view?.layoutParams?.let { params ->
                        params.width = width
                        view.layoutParams = params
                    }
                    onUpdate(width)
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
