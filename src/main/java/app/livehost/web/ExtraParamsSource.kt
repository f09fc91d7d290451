package app.livehost.web

import android.content.Context
import android.webkit.WebResourceResponse
import app.live.Marker
import java.util.regex.Pattern

/**
 * The host's web resources for the live SDK's web views (registered with the service locator):
 * the offline package root and its URL patterns, local answers to requests, the domains trusted
 * with the bridge, URL parameters and cookies.
 */
interface ExtraParamsSource : Marker {
    fun getBaseUrl(): String?

    /** The root folder of the offline web packages, null when there is none. */
    fun getRootPath(): String?

    /** The URL patterns whose resources the offline packages may answer. */
    fun setUrlPatterns(list: MutableList<Pattern>)

    fun createResourceLoader(context: Context, obj: Any?): Any?

    /** A local answer for the URL, or null to load it from the network. */
    fun shouldInterceptRequest(url: String): WebResourceResponse?

    /** The domains whose pages may call the bridge. */
    fun getSafeDomains(): List<String>

    /** The query parameters of the URL. */
    fun parseParams(url: String): Map<String, String>

    /** The cookies to send with the URL. */
    fun getCookies(url: String): List<String>

    fun getExtraParams(url: String): Map<String, String>?

    fun clearCache()
}
