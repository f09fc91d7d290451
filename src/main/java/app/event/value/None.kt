package app.event.value

/**
 * None. Represents the absence of a value.
 */
object None : Option<Nothing>()
