package app.live.web.bridge.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Class: ViewContainer, a view that is created and attached to a parent view group
 */
abstract class ViewContainer(val context: Context, val parent: ViewGroup) {

    /**
     * Create the container view and attach it to the parent view
     */
    fun attachView(): View {
        // Each call creates and adds a new view, so calling twice attaches two.
        return createView().also {
            parent.addView(it)
        }
    }

    /**
     * Create the container view
     */
    abstract fun createView(): View

    /**
     * Display this container
     */
    open fun show() {
        // Visibility acts on the parent, so show and hide affect everything else in that group
        // too.
        if (parent.visibility != View.VISIBLE) {
            parent.visibility = View.VISIBLE
        }
    }

    /**
     * Hide this container
     */
    open fun hide() {
        if (parent.visibility != View.GONE) {
            parent.visibility = View.GONE
        }
    }
}
