package app.event3

/**
 * Supplies a CompletableViewModel instance of the requested class.
 */
interface ModelProvider {
    fun <T : CompletableViewModel> provide(modelClass: Class<T>) : T
}
