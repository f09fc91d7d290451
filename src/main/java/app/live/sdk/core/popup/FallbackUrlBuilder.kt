/*
 * Declares the one callback that receives a scheme string from CastStateObserver.
 */
package app.live.sdk.core.popup

interface FallbackUrlBuilder {
    fun handleScheme(scheme: String)
}
