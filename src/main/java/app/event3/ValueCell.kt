package app.event3

/**
 * A value holder with conditional setters, a read-only value and an initialization check.
 */
interface ValueCell<T> {
    fun computeIfEmpty(initializer: () -> T): Boolean
    fun setIfEmpty(value: T): Boolean

    val value: T

    fun isInitialized(): Boolean
}
