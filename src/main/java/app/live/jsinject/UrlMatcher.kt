package app.live.jsinject

import android.webkit.URLUtil

/**
 * Matches page hosts against the configured domains of the web containers.
 */
object UrlMatcher {

    /**
     * The host is the domain itself or one of its subdomains; a plain suffix such as
     * "evilexample.com" for "example.com" does not match, and a null or empty host never does.
     */
    @JvmStatic
    fun matchHost(host: String?, domain: String): Boolean {
        if (host.isNullOrEmpty() || domain.isEmpty()) {
            return false
        }
        return host == domain || host.endsWith(".$domain")
    }

    @JvmStatic
    fun matches(url: String?): Boolean {
        return URLUtil.isNetworkUrl(url)
    }
}
