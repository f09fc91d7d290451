package app.player.flow

class RedirectUrlHandler(
    private val controller: CacheDataContext
) : (String) -> Unit {
    /**
     * Reads the current H.265 setting when the callback runs, not when the handler was made.
     */
    override fun invoke(url: String) {
        val isH265 = controller.settings.isH265()
        PlayerController.onRedirectSuccess(url, isH265)
    }
}
