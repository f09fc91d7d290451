package app.feed.util

import android.view.View

/** Clicks the view as a user would, only while it is enabled and clickable; true if it clicked. */
fun View.performClickWhenClickable(): Boolean =
    if (isEnabled && isClickable) performClick() else false

/** Shows the view (VISIBLE) or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
