/*
 * Adapts the download library's success and failure callbacks to a LyricsDownloader.Callback2 and
 * hands back the LyricsDownloadInfo it was built with on success. Each override first lets the
 * PatchProxy check take over. It then runs the base class handling before calling the callback.
 */
package app.ktv.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.download.error.DownloadException
import app.ktv.lyrics.LyricsDownloadInfo
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext

/**
 * 歌词下载回调
 *
 */
class LyricsDownloadListener(
    private val callback: LyricsDownloader.Callback2,
    private val lyricsInfo: LyricsDownloadInfo
) : BaseDownloadListener() {

    override fun onSuccessed(downloadInfo: AdContext?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(downloadInfo),
                this,
                changeQuickRedirect,
                false,
                73299
            ).isSupported
        ) {
            return
        }
        super.onSuccessed(downloadInfo)
        callback.onSuccess(lyricsInfo)
    }

    override fun onFailed(
        downloadInfo: AdContext?,
        exception: DownloadException?
    ) {
        if (PatchProxy.proxy(
                arrayOf(downloadInfo, exception),
                this,
                changeQuickRedirect,
                false,
                73300
            ).isSupported
        ) {
            return
        }
        super.onFailed(downloadInfo, exception)
        // A null exception becomes error code 0 and an empty message, so onError never receives
        // null values.
        callback.onError(exception?.errorCode ?: 0, exception?.getErrorMessage() ?: "")
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
