package app.ui.callback

/**
 * Handed to presenters when they are bound: the holder of the item rows, which presenters ask to
 * add a row of the given item class with the given View visibility.
 */
interface BindCallback {
    fun addItem(itemClass: Class<*>, visibility: Int)
}
