package app.annie.webcard.utils

/**
 * Whether web cards load their pages through the URL strategy (rewritten, non-WebView loading)
 * rather than in the WebView itself; off until the host turns it on.
 */
object UrlStrategy {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
