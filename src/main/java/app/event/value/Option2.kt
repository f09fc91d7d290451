package app.event.value

/**
 * The name some callers use for [Option].
 */
typealias Option2<T> = Option<T>
