/*
 * A contract for deciding, from a URL and MIME type, whether to intercept a download and then
 * handle it.
 */
package app.web.download

import android.content.Context

interface DownloadInterceptor {
    fun shouldInterceptDownload(context: Context, url: String, mimeType: String): Boolean
    fun handleDownload(context: Context, url: String)
}
