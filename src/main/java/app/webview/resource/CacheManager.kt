/*
 * Copies local image files into an images folder under a configured cache directory and serves
 * files from that folder to a WebView as resource responses. The directory lives in the companion,
 * so every CacheManager shares it; until setCacheDirectory runs, cacheImage returns the source
 * path and resolve returns null.
 */
package app.webview.resource

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.File
import java.io.FileInputStream

class CacheManager {

    fun setCacheDirectory(path: String) {
        cacheDirectory = path
    }

    fun cacheImage(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val source = File(path)
        if (!source.exists()) return null
        val dir = cacheDirectory ?: return source.absolutePath
        val folder = File(dir, "images")
        // A file already in the images folder is returned as is rather than copied onto itself.
        if (source.parentFile?.absolutePath == folder.absolutePath) return source.absolutePath
        folder.mkdirs()
        val target = File(folder, source.name)
        // Overwrite is on, so two sources with the same file name from different folders end up as
        // one cached file.
        source.copyTo(target, true)
        return target.absolutePath
    }

    fun resolve(url: String?, view: WebView?): WebResourceResponse? {
        val dir = cacheDirectory ?: return null
        if (url.isNullOrEmpty()) return null
        val path = Uri.parse(url).path ?: return null
        val file = File(path)
        val folder = File(dir, "images")
        // Only regular files directly inside the images folder are served; a file in a subfolder
        // of images does not match.
        if (file.parentFile?.absolutePath != folder.absolutePath || !file.isFile) return null
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/*"
        return WebResourceResponse(mimeType, "", FileInputStream(file))
    }

    companion object {
        @JvmStatic
        val instance = CacheManager()

        @Volatile
        private var cacheDirectory: String? = null
    }
}
