package app.event3

/**
 * The set-up handle of a view model's constant cell, handed to the configurer that the cell's
 * declaration names: each listener added here runs with the cell whenever its value is set.
 */
class HandleHolder<T> {
    internal val listeners = mutableListOf<(ValueCell<T>) -> Unit>()

    fun addListener(listener: (ValueCell<T>) -> Unit) {
        listeners += listener
    }
}
