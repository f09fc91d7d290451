/*
 * Handles the Confirm button of the download dialog by passing the URL, referer, initial URL and
 * User-Agent it was built with to WebDownloadManager.startDownload.
 */
package app.web.download

import android.content.Context
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DownloadConfirmClickListener(
    private val context: Context,
    private val downloader: WebDownloadManager,
    private val downloadUrl: String,
    private val referer: String?,
    private val initUrl: String?,
    private val userAgent: String
) : DialogInterface.OnClickListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 105863).isSupported) {
            return
        }
        // This call still has to pass the storage permission request, and it does nothing unless
        // context is an Activity.
        downloader.startDownload(
            context,
            downloadUrl,
            referer,
            initUrl,
            userAgent
        )
    }
}
