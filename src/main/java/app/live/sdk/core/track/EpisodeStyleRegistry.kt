package app.live.sdk.core.track

/**
 * Holds the provider of the current episode's style for the page that is shown; the page puts an
 * empty provider back when it is destroyed.
 */
object EpisodeStyleRegistry {
    private var provider: () -> Any? = { null }

    @JvmStatic
    fun setProvider(provider: () -> Any?) {
        this.provider = provider
    }

    @JvmStatic
    fun currentStyle(): Any? = provider()
}
