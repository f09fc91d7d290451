package app.event.value

/**
 * Some. Represents the presence of a value.
 */
data class Some<T : Any>(val value: T) : Option<T>()
