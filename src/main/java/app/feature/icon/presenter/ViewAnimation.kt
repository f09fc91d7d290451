/*
 * Pairs a target view with a factory for animators of a given duration.
 */
package app.feature.icon.presenter

import android.animation.Animator
import android.view.View

interface ViewAnimation {
    val view: View
    fun createAnimator(duration: Long): Animator
}
