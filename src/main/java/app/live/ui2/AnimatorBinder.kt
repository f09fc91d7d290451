/*
 * Lets a caller attach an exit animator and the view it hides.
 */
package app.live.ui2

import android.animation.Animator
import android.view.View

interface AnimatorBinder {
    fun bindAnimator(animator: Animator, view: View)
}
