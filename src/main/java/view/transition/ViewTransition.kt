/*
 * prepare positions a view; fadeIn, scale and fadeOut each return a nullable Animator and take an
 * optional AnimationCallback.
 */
package view.transition

import android.animation.Animator
import android.view.View

interface ViewTransition {
    fun prepare(view: View, startX: Int, endX: Int)

    fun fadeOut(view: View, callback: AnimationCallback?): Animator?

    fun fadeIn(view: View, callback: AnimationCallback?): Animator?

    fun scale(view: View, callback: AnimationCallback?): Animator?
}
