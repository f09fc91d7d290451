package hybrid

import android.net.Uri

/**
 * Builds the schemes that open a page's url in the hybrid containers: sslocal://webcast_webview
 * for a web page and sslocal://webcast_lynxview for a Lynx page, the url in the "url" parameter.
 */
object HybridUrls {

    @JvmStatic
    fun toH5Scheme(url: String): Uri =
        Uri.parse("sslocal://webcast_webview").buildUpon().appendQueryParameter("url", url).build()

    @JvmStatic
    fun toLynxScheme(url: String): Uri =
        Uri.parse("sslocal://webcast_lynxview").buildUpon().appendQueryParameter("url", url).build()
}
