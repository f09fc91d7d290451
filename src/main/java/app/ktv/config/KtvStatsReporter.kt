/*
 * Sends KTV monitoring events through MonitorReporter, each as a metric name, a status value and a
 * JSONObject of extra fields built by nesting the inherited put helpers, so each chain is read
 * inside-out. Every method except two first asks PatchProxy whether a hotfix redirect handles the
 * call, and returns early if it does. Most events go to a name passed through withErrorSuffix,
 * withAllSuffix or both. Paired calls share one metric name but send different status values. The
 * companion's static download methods have no receiver of their own, so they use the shared
 * instance for the helpers.
 */
package app.ktv.config

import app.loading.ApiException
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.logging.LogUtils
import app.monitor.MonitorReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.lyrics.loader.LyricsLoader.LoadStatus
import org.json.JSONObject

/**
 * Extends LyricsReportBuilder for its put and suffix helpers and keeps no state of its own beyond
 * the companion's redirect and shared instance.
 */
class KtvStatsReporter : LyricsReportBuilder() {

    /**
     * Reports one API call's result. The time since startTime becomes the duration, and scene
     * separates privinix calls from ktv ones; for example, a startTime of 1000 with a finish at
     * 1250 gives a duration of 250.
     */
    fun reportApiStatus(
        isPrivinix: Boolean,
        apiName: String,
        startTime: Long,
        isFail: Boolean,
        errorCode: Int = 0,
        exception: Throwable? = null,
        logId: String = ""
    ) {
        // The booleans go into the array as bytes 1 or 0 and the numbers are boxed, since the
        // proxy takes an Object array; when a patch reports that it handled the call, nothing is
        // sent.
        if (PatchProxy.proxy(
                arrayOf(
                    java.lang.Byte.valueOf((if (isPrivinix) 1 else 0).toByte()),
                    apiName,
                    java.lang.Long.valueOf(startTime),
                    java.lang.Byte.valueOf((if (isFail) 1 else 0).toByte()),
                    Integer.valueOf(errorCode),
                    exception,
                    logId
                ), this, changeQuickRedirect, false, 74438
            ).isSupported
        ) {
            return
        } else {
            val cost = System.currentTimeMillis() - startTime
            val extra = JSONObject()
            // An ApiException carries its own code, which wins; any other exception, or none,
            // falls back to the errorCode argument, which is 0 by default.
            extra.put(
                "error_code",
                if (exception is ApiException) exception.errorCode.toLong() else errorCode.toLong()
            )
            // The also stores the exception's message, or an empty string when it has none; its
            // result is never null, so the fallback put only runs when there is no exception at
            // all.
            if (exception == null || (exception.message ?: "").also { extra.put("error_msg", it) } == null) {
                extra.put("error_msg", "")
            }
            extra.put("duration", cost)
            extra.put("log_id", logId)
            extra.put("scene", (if (isPrivinix) "privinix" else "ktv"))
            if (!isFail) {
                MonitorReporter.report(
                    withErrorSuffix("garvinia_" + apiName + "_status"),
                    if (!isFail) 1 else 0,
                    cost,
                    extra
                )
            }
            // The all-suffixed metric gets status 1 on success and 0 on failure, with the elapsed
            // time as its duration argument.
            MonitorReporter.report(
                withAllSuffix("garvinia_" + apiName + "_status"),
                if (!isFail) 1 else 0,
                cost,
                extra
            )
            // api_name is put after both report calls, for the log line written under the
            // garvinia_ktv tag.
            extra.put("api_name", apiName)
            LogUtils.info("garvinia_ktv", extra.toString())
        }
    }

    /**
     * Reports the room's live stream status under one fixed, unsuffixed metric with status 1;
     * isFail is an Int passed as-is to putStatus, and a null exception gives an empty error
     * message.
     */
    fun reportLiveStreamStatus(isFail: Int, errorCode: Int, exception: java.lang.Exception?) {
        if (PatchProxy.proxy(
                arrayOf(
                    Integer.valueOf(isFail),
                    Integer.valueOf(errorCode),
                    exception
                ), this, KtvStatsReporter.changeQuickRedirect, false, 74436
            ).isSupported
        ) {
            return
        } else {
            MonitorReporter.report(
                "garvinia_ktv_room_live_stream_status",
                1,
                putErrorMsg(
                    putErrorCode(
                        putStatus(
                            JSONObject(), isFail
                        ), errorCode
                    ), exception?.message ?: ""
                )
            )
        }
    }

    /**
     * Reports a lyrics load status, with the loader's code and message, under both the error- and
     * all-suffixed parse metric with status 1; reportLyricsParseSuccess sends 0 to the same
     * all-suffixed name.
     */
    fun reportLyricsParse(
        musicId: Long,
        lyricsUrl: String,
        lyricsType: Int,
        info: LoadStatus
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    java.lang.Long.valueOf(musicId),
                    lyricsUrl,
                    Integer.valueOf(lyricsType),
                    info
                ), this, KtvStatsReporter.changeQuickRedirect, false, 74434
            ).isSupported
        ) {
            return
        } else {
            val extra = putErrorMsg(
                putErrorCode(
                    putLyricsType(
                        putLyricsUrl(
                            putMusicId(JSONObject(), musicId),
                            lyricsUrl
                        ), lyricsType
                    ), info.code
                ), info.message
            )
            MonitorReporter.report(withErrorSuffix("garvinia_ktv_lyrics_parse_status"), 1, extra)
            MonitorReporter.report(withAllSuffix("garvinia_ktv_lyrics_parse_status"), 1, extra)
        }
    }

    /** The song's lyrics were parsed: reported under the all-suffixed lyrics parse status with status 0. */
    fun reportLyricsParseSuccess(musicId: Long, lyricsUrl: String, lyricsType: Int) {
        // There is no proxy check and there are no error fields here: only the id, url and type.
        val extra = putLyricsType(putLyricsUrl(putMusicId(JSONObject(), musicId), lyricsUrl), lyricsType)
        MonitorReporter.report(withAllSuffix("garvinia_ktv_lyrics_parse_status"), 0, extra)
    }

    /**
     * Reports a song info problem under the error-suffixed metric only, with the song's id and
     * title and the code and message from errorInfo.
     */
    fun reportMusicInfo(songInfo: SongInfo, errorInfo: SongErrorCode) {
        if (PatchProxy.proxy(
            arrayOf(songInfo, errorInfo),
            this,
            changeQuickRedirect,
            false,
            74437
        ).isSupported) {
            return
        } else {
            val extra = putErrorMsg(
                putErrorCode(
                    putMusicName(
                        putMusicId(
                            JSONObject(),
                            songInfo.id
                        ), songInfo.mTitle
                    ), errorInfo.errorCode
                ), errorInfo.errorMsg
            )
            MonitorReporter.report(withErrorSuffix("garvinia_ktv_music_info_status"), 1, extra)
        }
    }

    /**
     * Sends status 1 for a singing start to both the error- and all-suffixed startsing metrics.
     */
    fun reportStartSing(musicId: Long) {
        if (PatchProxy.proxy(
                arrayOf(java.lang.Long.valueOf(musicId)),
                this,
                changeQuickRedirect,
                false,
                74431
            ).isSupported) {
            return
        } else {
            val extra = putMusicId(JSONObject(), musicId)
            MonitorReporter.report(withErrorSuffix("garvinia_ktv_music_startsing_status"), 1, extra)
            MonitorReporter.report(withAllSuffix("garvinia_ktv_music_startsing_status"), 1, extra)
        }
    }

    /**
     * Stopping sends 0 to the all-suffixed startsing metric only, the same name reportStartSing
     * sends 1 to, so the error metric only ever sees starts.
     */
    fun reportSongStop(musicId: Long) {
        if (PatchProxy.proxy(
                arrayOf(java.lang.Long.valueOf(musicId)),
                this,
                changeQuickRedirect,
                false,
                74433
            ).isSupported) {
            return
        } else {
            MonitorReporter.report(
                withAllSuffix("garvinia_ktv_music_startsing_status"), 0,
                putMusicId(JSONObject(), musicId)
            )
        }
    }

    /**
     * The song's pitch points (its midi scoring data) could not be loaded: reported under the
     * error-suffixed lyrics points status with the song's id and lyrics url.
     */
    fun logLyricsPointsError(track: AccompanimentSong?) {
        // A null track, music or url gives id 0 and an empty url rather than skipping the report.
        val extra = putLyricsUrl(putMusicId(JSONObject(), track?.music?.id ?: 0L), track?.lyricUrl ?: "")
        MonitorReporter.report(withErrorSuffix("garvinia_ktv_lyrics_points_status"), 1, extra)
    }

    companion object {
        // Hotfix redirect consulted before each report method runs
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared instance through which the static download methods reach the inherited builder
         * and suffix helpers.
         */
        @JvmField
        val instance = KtvStatsReporter()

        /**
         * Reports a download result for one track of the song, and a null song sends nothing. The
         * extras hold the song id, the chosen track's audio id, type, url, message and code, sent
         * with status 1 to both suffixed metrics.
         */
        @JvmStatic
        fun reportMusicDownload(
            accompanimentSong: AccompanimentSong?,
            type: String,
            downloadUrl: String,
            errorCode: Int,
            errorMsg: String
        ) {
            // Being static, this call gives the proxy a null receiver and true for its static
            // flag.
            if (PatchProxy.proxy(
                    arrayOf(
                        accompanimentSong,
                        type,
                        downloadUrl,
                        errorCode,
                        errorMsg
                    ), null, changeQuickRedirect, true, 74432
                ).isSupported
            ) {
                return
            } else if (accompanimentSong != null) {
                var audioId: Long = 0
                // Only the two known type strings select a track: full_track takes the full
                // track's audioId, accompaniment_track the accompaniment's, and any other type, or
                // a missing track, yields 0.
                audioId = if (type == "full_track") {
                    val fullTrack = accompanimentSong.songDetail.fullTrack
                    fullTrack?.audioId ?: 0
                } else if (type == "accompaniment_track") {
                    val accompanimentTrack = accompanimentSong.songDetail.accompanimentTrack
                    accompanimentTrack?.audioId ?: 0
                } else {
                    0
                }
                val extra = instance.putErrorCode(
                    instance.putErrorMsg(
                        instance.putDownloadUrl(
                            instance.putType(
                                instance.putAudioId(
                                    instance.putMusicId(
                                        JSONObject(),
                                        accompanimentSong.songDetail.id
                                    ), audioId
                                ), type
                            ), downloadUrl
                        ), errorMsg
                    ), errorCode
                )
                MonitorReporter.report(
                    instance.withErrorSuffix("garvinia_ktv_music_download_status"),
                    1,
                    extra
                )
                MonitorReporter.report(
                    instance.withAllSuffix("garvinia_ktv_music_download_status"),
                    1,
                    extra
                )
            }
        }

        /**
         * Marks a download's start with the same id, audio id, type and url fields but no error
         * ones, sending status 0 to the all-suffixed download metric only, where
         * reportMusicDownload sends 1.
         */
        @JvmStatic
        fun reportMusicDownloadStart(
            accompanimentSong: AccompanimentSong?,
            type: String,
            downloadUrl: String
        ) {
            if (PatchProxy.proxy(
                    arrayOf(accompanimentSong, type, downloadUrl),
                    null,
                    changeQuickRedirect,
                    true,
                    74443
                ).isSupported) {
                return
            } else if (accompanimentSong != null) {
                var audioId: Long = 0
                // Uses the same track choice as reportMusicDownload: an unknown type or a missing
                // track gives audio id 0.
                audioId = if (type == "full_track") {
                    val fullTrack = accompanimentSong.songDetail.fullTrack
                    fullTrack?.audioId ?: 0
                } else if (type == "accompaniment_track") {
                    val accompanimentTrack = accompanimentSong.songDetail.accompanimentTrack
                    accompanimentTrack?.audioId ?: 0
                } else {
                    0
                }
                val extra = instance.putDownloadUrl(
                    instance.putAudioId(
                        instance.putType(
                            instance.putMusicId(
                                JSONObject(),
                                accompanimentSong.songDetail.id
                            ), type
                        ), audioId
                    ), downloadUrl
                )
                MonitorReporter.report(
                    instance.withAllSuffix("garvinia_ktv_music_download_status"),
                    0,
                    extra
                )
            }
        }
    }
}
