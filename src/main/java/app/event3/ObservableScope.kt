package app.event3

/**
 * The set-up handle of a view model's nullable state, handed to the configurer that the state's
 * declaration names: each action added with onClear runs with the state when its owner is cleared.
 */
class ObservableScope<T> {
    internal val clearActions = mutableListOf<(WrappedObservableState<T>) -> Unit>()

    fun onClear(action: (WrappedObservableState<T>) -> Unit) {
        clearActions += action
    }
}
