/*
 * Keeps a shared ViewPosition list; fadeViews sets every entry's Y translation to the distance
 * when hidden, else to zero.
 */
package app.clearscreen

import app.ui.viewproxy.ViewPosition

object ElementRegistry {
    val instance = this
    var elements = ArrayList<ViewPosition>()

    fun fadeViews(distance: Float, hidden: Boolean) {
        val offset = if (hidden) distance else 0f
        for (element in elements) {
            element.setTranslationY(offset)
        }
    }
}
