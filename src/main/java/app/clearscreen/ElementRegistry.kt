package app.clearscreen

import app.ui.viewproxy.ViewPosition

object ElementRegistry {
    val instance = this
    var elements = ArrayList<ViewPosition>()

    /**
     * Portrait2ndDelegate registers the primary element's view here when it attaches.
     */
    fun addElementView(view: ViewPosition) {
        elements.add(view)
    }

    /**
     * Releases the registered views when the delegate is destroyed.
     */
    fun removeElementView() {
        elements.clear()
    }

    fun fadeViews(distance: Float, hidden: Boolean) {
        val offset = if (hidden) distance else 0f
        for (element in elements) {
            element.setTranslationY(offset)
        }
    }
}
