package app.effect.channel

/** Returns true for strings that are not blank. */
object NonBlankFilter : Function1<String, Boolean> {
    /**
     * Empty and whitespace-only strings both return false.
     */
    override fun invoke(it: String): Boolean = !it.isBlank()
}
