/*
 * Starts a lyrics file download away from the calling thread and reports the result through
 * Callback2. downloadLyrics wraps startDownload in an Observable that never emits, subscribed on
 * the io scheduler, so its only effect is to build the request on a background thread.
 * LyricsDownloadListener then forwards success or failure to the callback.
 */
package app.ktv.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.download.callback.DownloadRequestBuilder
import app.ktv.lyrics.LyricsDownloadInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

/**
 * 下载歌词
 */
class LyricsDownloader {
    /**
     * Implemented by callers. LyricsDownloadListener calls onSuccess with the original info, or
     * onError with the failure's code and message.
     */
    interface Callback2 {
        /**
         * 成功
         */
        fun onSuccess(info: LyricsDownloadInfo)

        /**
         * 错误
         */
        fun onError(
            errorType: Int,
            msg: String
        )
    }

    /**
     * 下载歌词
     *
     * @param lyricsDownloadInfo 歌词信息
     */
    fun downloadLyrics(
        lyricsDownloadInfo: LyricsDownloadInfo,
        callback: Callback2
    ) {
        if (PatchProxy.proxy(
                arrayOf(lyricsDownloadInfo, callback),
                this,
                changeQuickRedirect,
                false,
                73302
            ).isSupported
        ) {
            return
        }
        // observeOn(mainThread) affects only emissions, and this Observable emits none, so it does
        // not move the callback onto the main thread.
        LiveUtils.subscribeEmpty(
            Observable.create<Any> {
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        73298
                    ).isSupported
                ) {
                    return@create
                }
                startDownload(lyricsDownloadInfo, callback)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * Builds and fires one request per call, with a new listener bound to this info and callback.
     * When reached through downloadLyrics it runs on an io thread.
     */
    private fun startDownload(
        info: LyricsDownloadInfo,
        callback: Callback2
    ) {
        if (PatchProxy.proxy(
                arrayOf(info, callback),
                this,
                changeQuickRedirect,
                false,
                73303
            ).isSupported
        ) {
            return
        }
        val savePath = info.savePath
        // LocalMusicCache splits savePath in two: its suffix becomes the file name and its prefix
        // becomes the builder's savePath.
        DownloadRequestBuilder.with(ScreenUtils2.getContext())
            .url(info.lyricsUrl)
            .name(LocalMusicCache.getPathSuffix(savePath))
            .savePath(LocalMusicCache.getPathPrefix(savePath))
            .listener(LyricsDownloadListener(callback, info))
            .download()
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
