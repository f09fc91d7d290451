/*
 * Downloads the long-pressed image URL into the cache's webview folder under one fixed temporary
 * name and reports the result to ImageDownloadCallback.
 */
package app.annie.web.image

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import app.download.callback.DownloadRequestBuilder

internal class LongClickDialogListener(
    private val view: View,
    private val url: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cast relies on LongClickImageListener passing a WebView; which is ignored because
        // the dialog has one item.
        val context = (view as WebView).context
        val cacheDir = context.cacheDir
        val directory = cacheDir.absolutePath + "/webview/"
        DownloadRequestBuilder.with(context).url(url).name("long_click_img.tmp").savePath(directory)
            .listener(ImageDownloadCallback(context, url, directory, "long_click_img.tmp"))
            .download()
    }
}
