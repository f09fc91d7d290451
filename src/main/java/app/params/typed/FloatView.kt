package app.params.typed

/**
 * A string-valued page parameter type (read by UriFloatViewReader, written by UriFloatViewWriter). No code names any of its values, so,
 * like InviteErrorConsumer, it keeps the text it was read from and writes that text back unchanged.
 */
class FloatView private constructor(private val value: String) {

    fun getVALUE(): String? = value

    override fun equals(other: Any?): Boolean = other is FloatView && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        /** An empty text is no value, so the reader gives null as for a missing parameter. */
        @JvmStatic
        fun fromString(value: String): FloatView? = if (value.isEmpty()) null else FloatView(value)
    }
}
