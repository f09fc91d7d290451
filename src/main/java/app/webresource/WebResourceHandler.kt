package app.webresource

import android.webkit.WebResourceResponse
import app.service2.Service2

/**
 * Contract for serving web resources; prefixes and schemes decide which requests it claims.
 */
interface WebResourceHandler : Service2 {
    fun getPrefixes(): List<String?>?
    fun interceptRequest(url: String): WebResourceResponse?
    fun getMimeType(url: String?): String?
    fun getSchemes(): List<String?>?
}
