package app.common.util

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
