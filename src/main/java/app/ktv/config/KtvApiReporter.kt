/*
 * Builds KTV monitoring payloads and sends them to one of two sinks: EventReporter for business
 * and server-API events, and MonitorReporter for per-API status metrics. Most public methods
 * collect song, user and room facts into a string map or JSONObject. They then pass it to one of
 * three shared senders: reportMusicCall, reportServerApiCall or reportBusinessCall. reportApiCall
 * is the only method that writes to MonitorReporter. reportMusicCall, reportServerApiCall and
 * reportBusinessApi send only while the LIVE_KTV_FULL_LINK_MONITOR_ENABLE setting is true, whereas
 * reportBusinessCall sends regardless of it. The object holds no state besides
 * changeQuickRedirect, which every PatchProxy-guarded method hands to PatchProxy.proxy.
 */
package app.ktv.config

import app.ktv.conflict.KtvComponent
import app.ktv.model.OrderedSongListResponse
import app.ktv.model.RecommendResult
import app.ktv.sei.SeiInfo
import app.loading.ApiException as ApiException2
import app.live.message.AccompanimentSong
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.network.response.Response as ApiResponse3
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Queue

/**
 * KTV API 监控上报。
 *
 * 封装 KTV 相关的 API 指标埋点与事件上报操作
 * （[EventReporter] / [MonitorReporter]）。
 */
object KtvApiReporter : LyricsReportBuilder() {
    /**
     * 热修复补丁入口
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 上报点歌路径进度（ktv 链路），
     * 自动根据 [progress] 判断是否为成功，并附加默认 userId。
     */
    fun reportChooseSongPath(progress: String, song: AccompanimentSong?) {
        // The body runs only when PatchProxy.proxy reports isSupported false, and a null song
        // drops the report. Only "success" and "start" map to value 0, and any other progress text
        // maps to 1. The max-song count is fixed at 99 and the other-value slot at 0.
        if (!PatchProxy.proxy(arrayOf(progress, song), this, changeQuickRedirect, false, 74386).isSupported) {
            if (song == null) return
            // Anchor status is true only when the room view model exists and its isAnchor value is
            // exactly true. A missing model or a null value counts as not anchor.
            val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value == true
            reportChooseSong("ktv_choose_song_path", progress, 99, song, isAnchor, 0L, if (progress !in listOf("success", "start")) 1 else 0)
        }
    }

    /**
     * 上报多人点歌路径进度（multi_ktv_choose_song_path），
     * 最大点歌数取自配置，其余逻辑与 [reportChooseSongPath] 一致。
     */
    fun reportMultiChooseSongPath(progress: String, musicPanel: AccompanimentSong, isAnchor: Boolean) {
        if (!PatchProxy.proxy(arrayOf(progress, musicPanel, isAnchor), this, changeQuickRedirect, false, 74392).isSupported) {
            // The add-song limit setting is cast to Number and narrowed to Int, which becomes the
            // max_song field.
            val maxSong = (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_KTV_ROOM_ADD_SONG_LIMIT, "LiveConfigSettingKeys.LIVE_KTV_ROOM_ADD_SONG_LIMIT", "LiveConfigSettingKeys.LI\u2026ROOM_ADD_SONG_LIMIT.value") as Number).toInt()
            // Uses the same status rule as reportChooseSongPath, but the song is non-null here and
            // isAnchor comes from the caller instead of the room view model.
            reportChooseSong("multi_ktv_choose_song_path", progress, maxSong, musicPanel, isAnchor, 0L, if (progress !in listOf("success", "start")) 1 else 0)
        }
    }

    /**
     * 上报业务 API 调用（garvinia_ktv_bussiness_api_call），
     * 仅在全链路监控开启时上报。
     */
    fun reportBusinessApi(apiName: String) {
        if (!PatchProxy.proxy(arrayOf(apiName), this, changeQuickRedirect, false, 74383).isSupported) {
            // This path checks the full-link monitor switch first, so nothing is sent while the
            // switch is off.
            val modified = LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_KTV_FULL_LINK_MONITOR_ENABLE, "LiveConfigSettingKeys.LI\u2026_FULL_LINK_MONITOR_ENABLE", "LiveConfigSettingKeys.LI\u2026LINK_MONITOR_ENABLE.value") as Boolean
            if (modified) {
                val jsonObject = JSONObject()
                JsonPutUtils.putString(jsonObject, "business_api_name", apiName)
                EventReporter.report("garvinia_ktv_bussiness_api_call", EventReporter.EventChannel.KTV, EventReporter.EventType.BUSSINESS_API_CALL, jsonObject)
            }
        }
    }

    /**
     * 上报点歌路径。
     *
     * @param isAnchor 是否为主播
     */
    fun reportChooseSong(name: String, progress: String, maxSong: Int, song: AccompanimentSong?, isAnchor: Boolean, otherValue: Long, value: Int) {
        if (!PatchProxy.proxy(arrayOf(name, progress, maxSong, song, isAnchor, otherValue, value), this, changeQuickRedirect, false, 74411).isSupported) {
            // The extras hold in_progress, max_song as decimal text (99 becomes "99") and the
            // current user id. reportMusicCall writes them as string fields after its fixed keys.
            val data = hashMapOf("in_progress" to progress, "max_song" to maxSong.toString(), "user_id" to LiveUtils.userIdOf(ServiceLocator.getService(IUserService::class.java)))
            reportMusicCall(name, song, isAnchor, otherValue, value, data = data)
        }
    }

    /**
     * 上报 API 调用（ktv 与 privinix 共用）。
     * 事件名为 garvinia_<apiName>_status，[isPrivinix] 决定 scene 字段：privinix 或 ktv。
     */
    fun reportApiCall(isPrivinix: Boolean, apiName: String, startTime: Long, success: Boolean, errorCode: Int = 0, error: Throwable? = null, logId: String? = "") {
        if (!PatchProxy.proxy(arrayOf(isPrivinix, apiName, startTime, success, errorCode, error, logId), this, changeQuickRedirect, false, 74408).isSupported) {
            // Duration is wall-clock milliseconds since startTime. For example, startTime 1000 and
            // a current time of 1350 give 350, which is used both as the JSON duration and as the
            // metric value.
            val apr = System.currentTimeMillis() - startTime
            val jsonObject = JSONObject()
            // An ApiException's own errorCode takes priority over the errorCode argument. Any
            // other throwable, or none, keeps the argument, which defaults to 0.
            val ec = (error as? ApiException2)?.errorCode ?: errorCode
            jsonObject.put("error_code", ec.toLong())
            jsonObject.put("error_msg", error?.message ?: "")
            jsonObject.put("duration", apr)
            // With org.json, put with a null value removes the key, so a null logId leaves log_id
            // absent.
            jsonObject.put("log_id", logId)
            jsonObject.put("scene", if (isPrivinix) "privinix" else "ktv")
            val statusCode = if (success) 0 else 1
            // A failure is reported under two names: the error-suffixed one and the all-suffixed
            // one. A success goes only to the all-suffixed name. Both calls share the same status
            // (0 or 1), duration and payload object.
            if (!success) {
                MonitorReporter.report(withErrorSuffix("garvinia_" + apiName + "_status"), statusCode, apr, jsonObject)
            }
            MonitorReporter.report(withAllSuffix("garvinia_" + apiName + "_status"), statusCode, apr, jsonObject)
            // api_name is put after both monitor calls have been made, for the log line written
            // next.
            jsonObject.put("api_name", apiName)
            LogUtils.info("garvinia_ktv", jsonObject.toString())
        }
    }

    /**
     * 上报业务 API 调用（garvinia_ktv_bussiness_api_call），
     * 附带额外的键值对数据。
     */
    @JvmStatic
    fun reportBusinessCall(businessName: String, info: Map<String, String>) {
        // This static entry passes null as the receiver and true to PatchProxy.proxy. It sends
        // without checking the full-link monitor switch, so every helper that routes through here
        // reports regardless of that setting.
        if (!PatchProxy.proxy(arrayOf(businessName, info), null, changeQuickRedirect, true, 74406).isSupported) {
            val jsonObject = JSONObject()
            JsonPutUtils.putString(jsonObject, "business_api_name", businessName)
            // Each map entry becomes a string field after business_api_name, in the map's
            // iteration order.
            info.entries.forEach { entry -> JsonPutUtils.putString(jsonObject, entry.key, entry.value) }
            EventReporter.report("garvinia_ktv_bussiness_api_call", EventReporter.EventChannel.KTV, EventReporter.EventType.BUSSINESS_API_CALL, jsonObject)
        }
    }

    /**
     * The KTV player turned the room's sound effect off (or on): the sound-repel state at that
     * moment, whether KTV disabled it, and whether the audio filter is on.
     */
    @JvmStatic
    fun soundEffectChange(soundState: String, disabledByKtv: Boolean, filterEnabled: Boolean) {
        // There is no PatchProxy guard here; the guard runs inside reportBusinessCall. The
        // LinkedHashMap keeps insertion order, and booleans are encoded as "1" or "0".
        val info = LinkedHashMap<String, String>()
        info["sound_state"] = soundState
        info["disabled_by_ktv"] = if (disabledByKtv) "1" else "0"
        info["filter_enabled"] = if (filterEnabled) "1" else "0"
        reportBusinessCall("sound_effect_change", info)
    }

    /** The KTV player was asked to play the song as its background music. */
    @JvmStatic
    fun setBgmMusicCalled(song: AccompanimentSong, functionType: String) {
        // The payload is only the music_id, music_title and function_type fields from
        // playerCallInfo.
        reportBusinessCall("set_bgm_music", playerCallInfo(song, functionType))
    }

    /** The KTV player stopped the song. */
    @JvmStatic
    fun playerStopCalled(song: AccompanimentSong, functionType: String) {
        reportBusinessCall("player_stop", playerCallInfo(song, functionType))
    }

    /** The KTV player failed to play the song, with the player's status code and error. */
    @JvmStatic
    fun playMusicPlayFailed(song: AccompanimentSong, functionType: String, statusCode: Int, error: Exception?) {
        // playerCallInfo returns a fresh mutable map, so status_code and error_msg can be appended
        // to it. A null error yields an empty error_msg.
        val info = playerCallInfo(song, functionType)
        info["status_code"] = statusCode.toString()
        info["error_msg"] = error?.message ?: ""
        reportBusinessCall("play_music_failed", info)
    }

    /**
     * Builds a new insertion-ordered map on each call. The song id is written as decimal text, and
     * a null title becomes an empty string.
     */
    private fun playerCallInfo(song: AccompanimentSong, functionType: String): MutableMap<String, String> {
        val info = LinkedHashMap<String, String>()
        info["music_id"] = song.songDetail.id.toString()
        info["music_title"] = song.songDetail.title ?: ""
        info["function_type"] = functionType
        return info
    }

    /**
     * 上报服务端 API 调用（garvinia_ktv_server_api_call）。
     */
    fun reportServerApiCall(name: String, indexValue: String, errorCode: Int, str: String = "", startTime: Long, jsonObject: JSONObject? = null) {
        // Each key of the caller's JSONObject is copied into a new object with its value turned to
        // text, so a count of 3 is sent as "3". The method then sets server_api_name, duration and
        // api_log_id. The log line below is written even when the switch is off.
        if (!PatchProxy.proxy(arrayOf(name, indexValue, errorCode, str, startTime, jsonObject), this, changeQuickRedirect, false, 74404).isSupported) {
            val modified = LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_KTV_FULL_LINK_MONITOR_ENABLE, "LiveConfigSettingKeys.LI\u2026_FULL_LINK_MONITOR_ENABLE", "LiveConfigSettingKeys.LI\u2026LINK_MONITOR_ENABLE.value") as Boolean
            if (modified) {
                val jSONObject = JSONObject()
                if (jsonObject != null) {
                    jsonObject.keys()?.forEach { key -> JsonPutUtils.putString(jSONObject, key, jsonObject.get(key).toString()) }
                }
                JsonPutUtils.putString(jSONObject, "server_api_name", name)
                JsonPutUtils.putLong(jSONObject, "duration", System.currentTimeMillis() - startTime)
                JsonPutUtils.putString(jSONObject, "api_log_id", indexValue)
                // errorCode and str go as the positional code and message arguments of
                // EventReporter.report, not inside the JSON.
                EventReporter.report("garvinia_ktv_server_api_call", EventReporter.EventChannel.KTV, EventReporter.EventType.SERVER_API_CALL, errorCode, str, null, null, jSONObject)
            }
            LiveUtils.logWithTag("ServerApiCall:", name, "garvinia_ktv")
        }
    }

    /**
     * 上报服务端 API 失败（简化版，用 throwable 构造错误码和 message）。
     */
    fun reportApiException(apiName: String, startTime: Long, e: Throwable?) {
        if (!PatchProxy.proxy(arrayOf(apiName, startTime, e), this, changeQuickRedirect, false, 74403).isSupported) {
            // A throwable that is not an ApiException, or a null e, maps to error code 1. The
            // message falls back to empty text and the log id is left empty.
            val errorCode = if (e is ApiException2) e.errorCode else 1
            reportServerApiCall(apiName, "", errorCode, e?.message ?: "", startTime)
        }
    }

    /**
     * 上报服务端 API 调用完成（含日志 ID 和错误码）。
     */
    fun reportApiFailure(apiName: String, logId: String?, code: Int, startTime: Long) {
        if (!PatchProxy.proxy(arrayOf(apiName, logId, code, startTime), this, changeQuickRedirect, false, 74396).isSupported) {
            // A null logId becomes an empty api_log_id, and the message is always empty.
            reportServerApiCall(apiName, logId ?: "", code, "", startTime)
        }
    }

    /**
     * 上报获取已点歌曲列表结果。
     */
    @Throws(JSONException::class)
    fun reportOrderedSongList(response: ApiResponse3<OrderedSongListResponse>, startTime: Long) {
        // Declared @Throws because JSONObject.put can raise JSONException. count is the list size,
        // and only the first entry's title and id are sampled. An empty list or a missing music
        // entry falls back to "" and 0.
        if (!PatchProxy.proxy(arrayOf(response, startTime), this, changeQuickRedirect, false, 74414).isSupported) {
            val jSONObject = JSONObject()
            val listInfo = response.data.listInfo
            jSONObject.put("count", listInfo.size)
            jSONObject.put("first_music_title", (listInfo.getOrNull(0))?.music?.title ?: "")
            jSONObject.put("first_music_id", (listInfo.getOrNull(0))?.music?.id ?: 0L)
            reportServerApiCall("get_ordered_song_list", response.extra?.logId ?: "", response.statusCode, "", startTime, jSONObject)
        }
    }

    /**
     * 上报推荐歌曲列表结果。
     */
    fun reportRecommendList(response: ApiResponse3<RecommendResult>, startTime: Long) {
        // musicList is nullable here. When it is null, put receives null for count, which org.json
        // treats as removing the key. An empty list gives "" and 0 for the first title and id.
        if (!PatchProxy.proxy(arrayOf(response, startTime), this, changeQuickRedirect, false, 74390).isSupported) {
            val jSONObject = JSONObject()
            val musicList = response.data.musicList
            jSONObject.put("count", musicList?.size)
            jSONObject.put("first_music_title", (musicList?.getOrNull(0))?.title ?: "")
            jSONObject.put("first_music_id", (musicList?.getOrNull(0))?.id ?: 0L)
            reportServerApiCall("recommend_list", response.extra?.logId ?: "", response.statusCode, "", startTime, jSONObject)
        }
    }

    /**
     * 上报 SEI 解析失败事件。
     *
     * @param sei      原始 SEI 字符串
     * @param costTime 解析耗时 (ms)
     * @param seiCache 当前 SEI 缓存队列，用于获取大小
     */
    fun reportSeiParseFailure(sei: String, costTime: Long, seiCache: Queue<SeiInfo>) {
        if (!PatchProxy.proxy(arrayOf(sei, costTime, seiCache), this, changeQuickRedirect, false, 74395).isSupported) {
            // The capacity setting is read as an Int and sent as text beside the live queue size,
            // for example capacity "50" next to size "50".
            val capacityText = (LiveConfigSettingKeys.LIVE_KTV_SEI_CACHE_MAX_CAPACITY.getValue() as Int).toString()
            reportBusinessCall("sei_parse_failed", CoroutineUtils.pairsToMap(
                Pair("sei_content", sei),
                Pair("cost_time", costTime.toString()),
                Pair("sei_cache_capacity", capacityText),
                Pair("sei_cache_size", seiCache.size.toString())
            ))
        }
    }

    /**
     * 上报下载歌曲调用（附带完整歌曲元信息）。
     */
    fun reportDownloadSong(musicPanel: AccompanimentSong, startTime: Long, code: Int, msg: String) {
        if (!PatchProxy.proxy(arrayOf(musicPanel, startTime, code, msg), this, changeQuickRedirect, false, 74401).isSupported) {
            val jSONObject = JSONObject()
            // The raw song fields are put directly; with org.json, a null title or track value
            // removes that key instead of storing it. The log id is empty, and code and msg go
            // through as reportServerApiCall's error code and message.
            jSONObject.put("music_id", musicPanel.songDetail.id)
            jSONObject.put("music_title", musicPanel.songDetail.title)
            jSONObject.put("full_track_url", musicPanel.songDetail.fullTrack)
            jSONObject.put("accompaniment_track", musicPanel.songDetail.accompanimentTrack)
            reportServerApiCall("download_song", "", code, msg, startTime, jSONObject)
        }
    }

    /**
     * 上报下载歌曲路径进度。
     */
    fun reportDownloadPath(progress: String, musicPanel: AccompanimentSong) {
        if (!PatchProxy.proxy(arrayOf(progress, musicPanel), this, changeQuickRedirect, false, 74402).isSupported) {
            // Songs from PRIVINIX are tagged "ktv" and every other source "kroom";
            // reportDownloadError uses the same mapping.
            val roomType = if (musicPanel.source == AccompanimentSong.SourceType.PRIVINIX) "ktv" else "kroom"
            // user_id comes from the user service, which is looked up through ServiceLocator on
            // each call.
            val data = hashMapOf("in_progress" to progress, "user_id" to LiveUtils.userIdOf(ServiceLocator.getService(IUserService::class.java)), "room_type" to roomType)
            val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value == true
            // For this path, state is always 1 and current_order_user_id is always 0, whatever the
            // progress value.
            reportMusicCall("download_music_path", musicPanel, isAnchor, 0L, 1, data = data)
        }
    }

    /**
     * 上报下载歌曲错误。
     */
    fun reportDownloadError(song: AccompanimentSong?, success: Boolean, type: Int, startTime: Long, code: Int, errorMsg: String) {
        if (!PatchProxy.proxy(arrayOf(song, success, type, startTime, code, errorMsg), this, changeQuickRedirect, false, 74400).isSupported) {
            // A null song drops the whole report.
            if (song != null) {
                // Maps the numeric asset type to a name. Any value outside 0 to 3 is sent as an
                // empty type.
                val typeName = when (type) {
                    0 -> "lyrics"
                    1 -> "full_track"
                    2 -> "accompaniment_track"
                    3 -> "midi"
                    else -> ""
                }
                val roomType = if (song.source == AccompanimentSong.SourceType.PRIVINIX) "ktv" else "kroom"
                // in_progress is fixed to "single_operation". status is "1" on failure and "0" on
                // success, matching the state value passed below. For example, a start of 2000 and
                // a current time of 2600 give a duration of "600".
                val data = hashMapOf(
                    "in_progress" to "single_operation",
                    "user_id" to LiveUtils.userIdOf(ServiceLocator.getService(IUserService::class.java)),
                    "room_type" to roomType,
                    "type" to typeName,
                    "error_code" to code.toString(),
                    "error_msg" to errorMsg,
                    "duration" to (System.currentTimeMillis() - startTime).toString(),
                    "status" to (if (!success) 1 else 0).toString()
                )
                val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value == true
                reportMusicCall("download_music_path", song, isAnchor, 0L, if (!success) 1 else 0, data = data)
            }
        }
    }

    /**
     * 上报开始唱歌结果。
     *
     * @param song  要开始唱的歌曲
     * @param logId 请求追踪 ID
     */
    fun reportSongStart(song: AccompanimentSong?, startTime: Long, logId: String, errorCode: Int, msg: String = "") {
        if (!PatchProxy.proxy(arrayOf(song, startTime, logId, errorCode, msg), this, changeQuickRedirect, false, 74385).isSupported) {
            val jSONObject = JSONObject()
            // A null song still reports, with music id 0 and an empty title.
            jSONObject.put("music_id", song?.songDetail?.id ?: 0L)
            jSONObject.put("music_title", song?.songDetail?.title ?: "")
            // logId is sent as api_log_id, together with the caller's errorCode and msg.
            reportServerApiCall("privinix_start_sing", logId, errorCode, msg, startTime, jSONObject)
        }
    }

    /**
     * ktv/privinix 业务 API 调用事件上报（garvinia_ktv_bussiness_api_call），
     * 仅在全链路监控开启时上报，始终输出日志。
     */
    fun reportMusicCall(businessName: String, song: AccompanimentSong?, isAnchor: Boolean, otherValue: Long, value: Int, remoteMusicTitle: String = "", remoteId: Long = 0L, data: Map<String, String> = CoroutineUtils.emptyMap()) {
        // Fixed keys are written first: the anchor and singer flags as 1 or 0 longs, the song id
        // and title (0 and "" when there is no song), otherValue as current_order_user_id and
        // value as state. The data entries follow as strings.
        if (!PatchProxy.proxy(arrayOf(businessName, song, isAnchor, otherValue, value, remoteMusicTitle, remoteId, data), this, changeQuickRedirect, false, 74387).isSupported) {
            val modified = LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_KTV_FULL_LINK_MONITOR_ENABLE, "LiveConfigSettingKeys.LI\u2026_FULL_LINK_MONITOR_ENABLE", "LiveConfigSettingKeys.LI\u2026LINK_MONITOR_ENABLE.value") as Boolean
            if (modified) {
                val jSONObject = JSONObject()
                JsonPutUtils.putString(jSONObject, "business_api_name", businessName)
                JsonPutUtils.putLong(jSONObject, "is_anchor", if (isAnchor) 1L else 0L)
                // The singer flag is read from the KtvComponent instance at send time. A missing
                // instance or a value that is not a Boolean counts as 0.
                JsonPutUtils.putLong(jSONObject, "is_singer", if ((KtvComponent.instance?.currentUserIsSinger?.value as? Boolean) ?: false) 1L else 0L)
                JsonPutUtils.putLong(jSONObject, "music_id", song?.songDetail?.id ?: 0L)
                JsonPutUtils.putString(jSONObject, "music_title", song?.songDetail?.title ?: "")
                JsonPutUtils.putLong(jSONObject, "current_order_user_id", otherValue)
                JsonPutUtils.putLong(jSONObject, "state", value.toLong())
                JsonPutUtils.putString(jSONObject, "remote_music_title", remoteMusicTitle)
                JsonPutUtils.putLong(jSONObject, "remote_music_id", remoteId)
                data.entries.forEach { entry -> JsonPutUtils.putString(jSONObject, entry.key, entry.value) }
                EventReporter.report("garvinia_ktv_bussiness_api_call", EventReporter.EventChannel.KTV, EventReporter.EventType.BUSSINESS_API_CALL, jSONObject)
            }
            // This line is logged whether or not the switch is on, with the business name as the
            // message.
            LiveUtils.logWithTag("KtvBussinessCall:", businessName, "garvinia_ktv")
        }
    }
}
