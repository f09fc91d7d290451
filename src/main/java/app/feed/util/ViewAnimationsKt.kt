/*
 * Fades views in and out by animating alpha, and switches them between VISIBLE and GONE.
 * setViewsVisible and setVisibleAnimated choose between an instant visibility change and a fade.
 * Every fade is built by createFadeInAnimator or createFadeOutAnimator, which set the starting
 * alpha at once. Groups of views are played together in one AnimatorSet. A fade-in makes the view
 * visible before it runs, while a fade-out hides the view only when its animation ends.
 */
@file:JvmName("ViewAnimationsKt")

package app.feed.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect

/** Hook of the patch pattern that the Java callers wrap these helpers in. */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Alpha is set to 0 before the view becomes VISIBLE so it never shows at full opacity before the
 * fade. Nothing moves until the caller starts the returned animator.
 */
fun createFadeInAnimator(v: View, duration: Long): Animator {
    v.alpha = 0f
    v.visibility = View.VISIBLE
    return ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).apply { this.duration = duration }
}

/**
 * Alpha is forced to 1 so the fade always starts from fully opaque, even if the view was partly
 * faded.
 */
fun createFadeOutAnimator(v: View, duration: Long): Animator {
    v.alpha = 1f
    return ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only on end, so it stays VISIBLE and receives layout while it
                // fades. Cancelling an ObjectAnimator also calls onAnimationEnd, so a cancelled
                // fade-out still hides the view.
                v.visibility = View.GONE
                // Restoring alpha after hiding means a later plain setVisible(v, true) shows the
                // view opaque, not transparent.
                v.alpha = 1f
            }
        })
    }
}

fun setVisible(v: View, visible: Boolean) {
    if (visible) {
        v.visibility = View.VISIBLE
    } else {
        v.visibility = View.GONE
    }
}

/**
 * Because views follows the defaulted duration, a caller that leaves out duration must pass views
 * as a named argument.
 */
fun setViewsVisible(visible: Boolean, animated: Boolean, duration: Long = 300, vararg views: View) {
    if (!animated) {
        views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    } else if (visible) {
        fadeInViews(duration, *views)
    } else {
        playFadeOutAnimators(duration, *views)
    }
}

fun setVisibleAnimated(view: View, visible: Boolean, animated: Boolean, duration: Long = 300) {
    if (!animated) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    } else {
        if (visible) {
            showEaseInAnimation(view, duration)
        } else {
            hideEaseOutAnimation(view, duration)
        }
    }
}

fun playFadeInAnimators(duration: Long, listener: AnimatorListenerAdapter?, vararg views: View) {
    val animatorList = views.map { createFadeInAnimator(it, duration) }
    val animatorSet = AnimatorSet()
    // The set's duration overrides each child's duration, so every fade in the group runs the same
    // length.
    animatorSet.duration = duration
    // The listener watches the whole set, so its onAnimationEnd fires once, after all the views
    // have faded in.
    listener?.let { animatorSet.addListener(listener) }
    animatorSet.playTogether(animatorList)
    animatorSet.start()
}

fun fadeInViews(duration: Long, vararg views: View) {
    playFadeInAnimators(duration, null, *views)
}

fun showEaseInAnimation(v: View, duration: Long) {
    createFadeInAnimator(v, duration).start()
}

private fun hideEaseOutAnimation(v: View, duration: Long) {
    createFadeOutAnimator(v, duration).start()
}

fun playFadeOutAnimators(duration: Long, vararg views: View) {
    val animatorList = views.map { createFadeOutAnimator(it, duration) }
    val animatorSet = AnimatorSet()
    animatorSet.duration = duration
    animatorSet.playTogether(animatorList)
    animatorSet.start()
}
