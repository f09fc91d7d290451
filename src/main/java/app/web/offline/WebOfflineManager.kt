package app.web.offline

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern

/**
 * The offline web packages of the live web views: while [enabled], a page resource whose URL
 * matches one of [urlPatterns] is answered from the unpacked packages under [rootDirs] (the first
 * is the main root) when a file for it is there, looked up as root/host/path and then root/path.
 */
class WebOfflineManager @JvmOverloads constructor(
    @JvmField var rootDirs: Array<String>? = null
) {
    @JvmField
    var urlPatterns: List<Pattern> = ArrayList()

    @JvmField
    var enabled: Boolean = false

    /** The offline file for url, or null when it is not served offline. */
    fun findFile(url: String?): File? {
        if (!enabled || url.isNullOrEmpty()) return null
        if (urlPatterns.none { it.matcher(url).find() }) return null
        val uri = Uri.parse(url)
        val path = uri.path?.trimStart('/') ?: return null
        if (path.isEmpty()) return null
        for (root in rootDirs ?: return null) {
            val host = uri.host
            val candidates = if (host.isNullOrEmpty()) listOf(File(root, path)) else listOf(File(File(root, host), path), File(root, path))
            candidates.firstOrNull { it.isFile }?.let { return it }
        }
        return null
    }

    /** The response for url from the offline packages, or null to load it from the network. */
    fun shouldInterceptRequest(url: String?): WebResourceResponse? {
        val file = findFile(url) ?: return null
        val extension = file.extension.lowercase()
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: if (extension == "js") "application/javascript" else "text/html"
        return try {
            WebResourceResponse(mime, "UTF-8", FileInputStream(file))
        } catch (e: Exception) {
            null
        }
    }
}
