/*
 * Holds a list of views that fade out together when one of them is clicked. ViewClickBinder sets
 * clicked and takes the tapped view out of the list. clickAction then fades the rest to
 * transparent over 200 ms and runs the action, and the tapped view is added back.
 */
package app.live.explore.tab

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class ViewFadeGroup {

    private val views = mutableListOf<View>()
    private val closeAction: (View) -> Unit = {
        ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
            duration = 200
            interpolator = LinearInterpolator()
            start()
        }
    }
    var clicked: Boolean = false

    /**
     * Ignores duplicates, so each view is faded at most once per click.
     */
    fun addView(view: View) = apply {
        if (!views.contains(view)) {
            views.add(view)
        }
    }

    internal fun removeView(view: View) = apply {
        if (views.contains(view)) {
            views.remove(view)
        }
    }

    fun clickBinderOf(view: View): ClickBinder = ViewClickBinder(this, view)

    // Fades out every view of the group, then runs the action.
    internal fun clickAction(action: () -> Unit) {
        views.forEach {
            closeAction.invoke(it)
        }
        action.invoke()
    }

}
