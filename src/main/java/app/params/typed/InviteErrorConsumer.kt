package app.params.typed

/**
 * A string-valued page parameter type (registered in ColorParser.modelHolder; read by
 * UriInviteErrorConsumerReader / BundleInviteErrorConsumerReader, written by
 * UriInviteErrorConsumerWriter). No code names any of its values, so it keeps the text
 * it was read from and writes that text back unchanged.
 */
class InviteErrorConsumer private constructor(private val value: String) {

    fun getVALUE(): String? = value

    override fun equals(other: Any?): Boolean = other is InviteErrorConsumer && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        /** An empty text is no value, so the reader gives null as for a missing parameter. */
        @JvmStatic
        fun fromValue(value: String): InviteErrorConsumer? = if (value.isEmpty()) null else InviteErrorConsumer(value)

        @JvmStatic
        fun fromString(value: String): InviteErrorConsumer? = fromValue(value)
    }
}
