package hybrid.bridge

/**
 * Provides a fresh bridge method instance for each call.
 */
interface BridgeMethod<T> {
    fun createHandler(): T
}
