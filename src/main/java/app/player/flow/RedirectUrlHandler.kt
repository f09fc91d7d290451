/*
 * Serves as the redirect success callback, passing the URL, H265 flag and failed position on.
 */
package app.player.flow

class RedirectUrlHandler(
    private val controller: PlayErrorHandler
) : (String) -> Unit {
    override fun invoke(url: String) {
        val isH265 = controller.settings.isH265()
        PlayerController2.onRedirectSuccess(url, isH265, controller.failedPosition)
    }
}
