package app.spm

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.logging.LogUtils
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * Отчёты о входе в комнату по схеме и через feed API.
 *
 * - контроль по access list (список enter_method) LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST,
 * - отчёты "garvinia_enter_room_schema_param_result",
 * - отчёты "garvinia_enter_room_feed_api_result",
 * - отчёт "garvinia_schema_enter_room_result".
 */
object SchemaReporter {

    /**
     * Репортит параметры входа в комнату по схеме.
     *
     * - отчёт шлётся, если enter_method есть в LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST
     *   или равен "flower", и [roomId] задан;
     * - создаёт JSONObject с:
     *   * status_code,
     *   * enter_room_type,
     *   * enter_method,
     *   * enter_from_merge,
     * - и репортит его с тегом "garvinia_enter_room_schema_param_result".
     */
    @JvmStatic
    fun reportEnterRoomParam(
        roomId: String?,
        statusCode: Int,
        enterMethod: String?,
        enterFromMerge: String?,
        enterRoomType: String?,
        requestTiming: JSONObject?,
    ) {
        // Берём разрешённые enter_method из настроек.
        val accessList = LiveConfigSettingKeys.LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST.value
        // "flower" is always reported, even when the access list from settings is empty.
        val isAllowed = accessList.contains(enterMethod) || enterMethod == "flower"

        // Only a null roomId blocks the report; an empty string still passes.
        if (!isAllowed || roomId == null) {
            // При отсутствии доступа или roomId отчёты не шлём.
            return
        }

        val dict = JSONObject()
        // A JSON failure on one field is logged and the remaining fields are still added.
        dict.putLong("status_code", statusCode.toLong())
        dict.putString("enter_room_type", enterRoomType)
        dict.putString("enter_method", enterMethod)
        dict.putString("enter_from_merge", enterFromMerge)

        // requestTiming goes in as extra data and may be null.
        CastStateObserver.monitorEvent(
            tag = "garvinia_enter_room_schema_param_result",
            resultJo = dict,
            errorDesc = null,
            extraJo = requestTiming,
        )
    }

    /**
     * То же, что [reportEnterRoomParam], но с тегом "garvinia_enter_room_feed_api_result".
     */
    @JvmStatic
    fun reportEnterRoomFeedApi(
        roomId: String?,
        statusCode: Int,
        enterMethod: String?,
        enterFromMerge: String?,
        enterRoomType: String?,
        requestTiming: JSONObject?,
    ) {
        // This check repeats reportEnterRoomParam exactly, so any change to the access rule must
        // be made in both places.
        val accessList = LiveConfigSettingKeys.LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST.value
        val isAllowed = accessList.contains(enterMethod) || enterMethod == "flower"

        if (!isAllowed || roomId == null) {
            return
        }

        val dict = JSONObject()
        dict.putLong("status_code", statusCode.toLong())
        dict.putString("enter_room_type", enterRoomType)
        dict.putString("enter_method", enterMethod)
        dict.putString("enter_from_merge", enterFromMerge)

        CastStateObserver.monitorEvent(
            tag = "garvinia_enter_room_feed_api_result",
            resultJo = dict,
            errorDesc = null,
            extraJo = requestTiming,
        )
    }

    /**
     * Отчёт "garvinia_schema_enter_room_result" со статусом, uri и reason.
     */
    @JvmStatic
    fun reportSchemaEnterRoom(
        statusCode: Int,
        uri: String?,
        reason: String?,
        source: String?,
    ) {
        // Unlike the other reports, this one has no access-list or roomId filter.
        CastStateObserver.monitorStatus(
            tag = "garvinia_schema_enter_room_result",
            statusCode = statusCode,
            resultObj = LiveUtils.jsonOf(
                "uri", uri,
                "reason", reason,
            ),
            resultString = null,
            source = source,
        )
    }

    /**
     * Catching JSONException here lets callers build the object without try/catch; the failed key
     * is just left out.
     */
    private fun JSONObject.putLong(key: String, value: Long) {
        try {
            put(key, value)
        } catch (e: org.json.JSONException) {
            LogUtils.errorThrowable("SchemaMonitor", e)
        }
    }

    /**
     * A null value removes the key instead of storing JSON null.
     */
    private fun JSONObject.putString(key: String, value: String?) {
        try {
            put(key, value)
        } catch (e: org.json.JSONException) {
            LogUtils.errorThrowable("SchemaMonitor", e)
        }
    }
}
