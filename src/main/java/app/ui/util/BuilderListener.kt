package app.ui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Hands a builder's onStart and onEnd to its animator's start and end (a cancel ends it too).
 */
class BuilderListener(private val onStart: (() -> Unit)?, private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
