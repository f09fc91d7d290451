package app.annie.web.image

import android.net.Uri

/** True for a URL whose scheme is http or https (in any case). */
fun isHttpUrl(url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    val scheme = Uri.parse(url).scheme ?: return false
    return scheme.equals("http", true) || scheme.equals("https", true)
}
