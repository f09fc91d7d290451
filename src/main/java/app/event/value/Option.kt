package app.event.value

/**
 * Optional data representation.
 */
sealed class Option<out T>
