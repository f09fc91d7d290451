package app.effect.channel

/**
 * Wraps a [SourceResolver] as a function; a missing result becomes an empty string.
 */
class SourceLookup(val resolver: SourceResolver) : Function1<String, String> {
    /**
     * A null result becomes an empty string.
     */
    override fun invoke(token: String): String = resolver.resolve(token) ?: ""
}
