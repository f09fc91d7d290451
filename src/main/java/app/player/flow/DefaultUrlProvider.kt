package app.player.flow

/**
 * The cache-key form of a play address: the address without its query, whose signature and
 * expiry change from one request of the same video to the next.
 */
object DefaultUrlProvider {
    @JvmStatic
    fun process(url: String): String = url.substringBefore('?')
}
