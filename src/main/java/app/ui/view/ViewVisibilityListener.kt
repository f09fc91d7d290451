package app.ui.view

import android.view.View

/**
 * Reports visibility changes together with a flag telling whether the visibility actually changed,
 * so listeners can skip no-op notifications.
 */
interface ViewVisibilityListener {

    /**
     * Called when the visibility of a view changes.
     *
     * @param changedView
     * the view whose visibility has changed.
     * @param visibilityChanged
     * visibility changed or not
     * @param visibility The new visibility of changedView:
     * [android.view.View.VISIBLE], [android.view.View.INVISIBLE], or [android.view.View.GONE].
     *
     */

    fun onViewChanged(changedView: View, visibilityChanged: Boolean, visibility: Int)
}
