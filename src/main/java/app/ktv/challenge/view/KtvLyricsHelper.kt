/*
 * Tracks lyrics for the current song and publishes a LyricsParseState to lyricsLiveData.
 * LyricsDownloadCallback receives download results and passes one that matches currentMusicId to
 * parseLyrics; errors and stale results are only logged. parseLyrics loads the saved file, then
 * checks the id again before publishing, so results for a song that is no longer current are
 * dropped.
 */
package app.ktv.challenge.view

import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import app.core.ServiceLocator
import app.ktv.config.KtvConfigs
import app.ktv.download.LyricsDownloader
import app.ktv.lyrics.LyricsParseState
import app.ktv.lyrics.LyricsDownloadInfo
import ktv.lyrics.loader.LyricsLoader
import io.reactivex.disposables.CompositeDisposable

class KtvLyricsHelper {

    companion object {

        /**
         * A single logger shared by the helper and its download callback.
         */
        private val logger = LyricsLogger()

        class LyricsLogger {

            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                /**
                 * Static-style entry point that forwards to the private logInfo of the given
                 * instance.
                 */
                fun log(instance: LyricsLogger, s: String) {
                    if (PatchProxy.proxy(arrayOf(instance, s), null, changeQuickRedirect, true, 79079).isSupported) {
                        return
                    }
                    instance.logInfo(s)
                }
            }

            private fun logInfo(s: String) {
                if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 79078).isSupported) {
                    return
                }
                // Every message is logged at info level under the "KtvListenerLyricsHelper" tag.
                LogUtils.info("KtvListenerLyricsHelper", s)
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only results for this id are published; downloads and parses for any other id are discarded.
     * It is 0 until it is set.
     */
    var currentMusicId = 0L

    var lastRequestTime = 0L

    val musicIdLiveData = NextLiveData<Long>()

    val lyricsLiveData = NextLiveData<LyricsParseState>()

    val disposables = CompositeDisposable()

    /**
     * Read once from the user service when the helper is built.
     */
    private val userId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()

    /**
     * Evaluated once at construction; true only when the config's enableLocalLyrics is above 0.
     */
    val canLyrics = (KtvConfigs.lyricsOptimizeOption.enableLocalLyrics > 0)

    private val lyricsDownloader = LyricsDownloader()

    private val downloadCallback = LyricsDownloadCallback(this)

    private fun parseLyrics(info: LyricsDownloadInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 79089).isSupported) {
            return
        }
        LyricsLogger.log(logger, "开始解析歌词，id: " + info.musicId)
        // loadLyrics runs inline, on whichever thread called parseLyrics.
        val lyricsResult =
            LyricsLoader.loadLyrics(info.musicId, info.savePath, info.lyricsUrl, info.lyricsType)
        // Checked again after loading because currentMusicId is mutable and can change while the
        // load runs.
        if (info.musicId != currentMusicId) {
            LyricsLogger.log(
                logger,
                "歌词解析完成，但是id不匹配，id: " + info.musicId + ", curMusicId: " + currentMusicId
            )
            return
        }
        lyricsLiveData.value = when {
            // An empty result still publishes Empty, which replaces whatever state observers held
            // before.
            lyricsResult.info.isEmpty() -> {
                LyricsLogger.log(logger, "歌词解析失败")
                LyricsParseState.Empty
            }
            else -> {
                LyricsLogger.log(logger, "歌词解析成功")
                LyricsParseState.Parsed(lyricsResult.info, lyricsResult.type)
            }
        }
    }

    private class LyricsDownloadCallback(private val helper: KtvLyricsHelper) : LyricsDownloader.Callback2 {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(info: LyricsDownloadInfo) {
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 79081).isSupported) {
                return
            }
            // A download for any other id is only logged and never reaches parseLyrics.
            if (helper.currentMusicId == info.musicId) {
                helper.parseLyrics(info)
                LyricsLogger.log(logger, "歌词下载完成，id：" + info.musicId)
            } else {
                LyricsLogger.log(
                    logger,
                    "歌词下载完成，但是id不匹配，id: " + info.musicId + ", curMusicId: " + helper.currentMusicId
                )
            }
        }

        /**
         * A failure is only logged, and lyricsLiveData keeps its last value.
         */
        override fun onError(statusCode: Int, errorMsg: String) {
            if (PatchProxy.proxy(arrayOf(statusCode, errorMsg), this, changeQuickRedirect, false, 79080).isSupported) {
                return
            }
            LyricsLogger.log(logger, "歌词下载失败，status_code: $statusCode, errorMsg: $errorMsg")
        }
    }

}
