/*
 * Forwards schemes to an attached FallbackUrlBuilder; with none attached, handleScheme does
 * nothing.
 */
package app.live.sdk.core.popup

class CastStateObserver {

    var view: FallbackUrlBuilder? = null
        private set

    fun attachView(view: FallbackUrlBuilder) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun handleScheme(scheme: String) {
        view?.handleScheme(scheme)
    }
}
