package app.event3

/**
 * The set-up handle of a view model's constant cell, handed to the configurer that the cell's
 * declaration names: each listener added here runs with the cell whenever its value is set.
 */
class HandleHolder<T> {
    internal val listeners = mutableListOf<(ValueCell<T>) -> Unit>()

    internal var resetOnClear = false

    /**
     * The value the cell takes once its owner is cleared (set by the configurer, e.g. null to drop
     * the held object), so reads after that see it.
     */
    var value: T? = null
        set(value) {
            field = value
            resetOnClear = true
        }

    fun addListener(listener: (ValueCell<T>) -> Unit) {
        listeners += listener
    }

    internal val clearActions = mutableListOf<(ValueCell<T>) -> Unit>()

    /** Work to do with the cell when its owner is cleared, if a value was set by then. */
    fun onClear(action: (ValueCell<T>) -> Unit) {
        clearActions += action
    }
}
