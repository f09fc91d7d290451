package app.params.typed

/**
 * A string-valued page parameter type (read by UriChallengeStatusReader; written to a bundle by BundleValueWriter). No code names any of its values, so,
 * like InviteErrorConsumer, it keeps the text it was read from and writes that text back unchanged.
 */
class ChallengeStatus private constructor(private val value: String) {

    fun getVALUE(): String? = value

    override fun equals(other: Any?): Boolean = other is ChallengeStatus && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        /** An empty text is no value, so the reader gives null as for a missing parameter. */
        @JvmStatic
        fun fromString(value: String): ChallengeStatus? = if (value.isEmpty()) null else ChallengeStatus(value)
    }
}
