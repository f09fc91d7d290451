package app.event.value

/**
 * None. Represents the absence of a value.
 */
object None : Option<Nothing>() {
    /** The same object, under the name some callers use. */
    @JvmStatic
    val NONE: None
        get() = this
}
