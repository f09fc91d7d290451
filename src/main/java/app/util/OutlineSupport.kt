/*
 * Hands back the same animator unchanged, so callers can keep chaining it.
 */
package app.util

import android.view.ViewPropertyAnimator

object OutlineSupport {
    @JvmStatic
    fun withDefaults(animator: ViewPropertyAnimator): ViewPropertyAnimator = animator
}
