/*
 * Forwards a WebView download request, with every argument unchanged, to the listener held by the
 * shared service registry, passing the hosting Activity along.
 */
package app.annie.web.image

import android.app.Activity
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.WebView
import annie.AnnieServices

internal class DownloadStartListener(
    private val context: Context,
    private val webView: WebView
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // A context that is not an Activity, or a null registry listener, drops the download with
        // no feedback.
        val activity = context as? Activity
        if (activity != null) {
            AnnieServices.lynxInjector.listener?.openUrl(
                activity,
                webView,
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }
}
