/*
 * Builds monitoring reports for JsBridge fetch results and enter-room results, and passes each to
 * CastStateObserver.monitorStatus under a fixed event tag. Each method packs its context into a
 * fresh JSONObject sent as resultObj and forwards the caller's tag as source, with no state kept
 * between calls.
 */
package app.spm

import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Отчёты о результатах JSB-вызовов.
 *
 * По именам событий различаем:
 *  * "garvinia_jsb_fetch_result" — результат fetch-запроса через JsBridge;
 *  * "garvinia_jsb_enter_room_result" — результат операции входа в комнату.
 */
object JsbReporter {

    @JvmStatic
    fun reportJsbFetchResult(
        statusCode: Int,
        url: String?,
        roomId: String?,
        params: JsonObject?,
        msg: String?,
        tag: String? = null,
    ) {
        // org.json's put removes the key when the value is null, so a null url, params or msg is
        // missing from extra rather than stored as null.
        val extra = JSONObject().apply {
            put("url", url)
            put("params", params)
            put("msg", msg)
        }

        // roomId goes in resultString instead of extra, and source is the caller's tag, which
        // defaults to null.
        CastStateObserver.monitorStatus(
            tag = "garvinia_jsb_fetch_result",
            statusCode = statusCode,
            resultObj = extra,
            resultString = roomId,
            source = tag,
        )
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun reportEnterRoomResult(
        statusCode: Int,
        args: JSONObject?,
        msg: String?,
        tag: String?,
    ) {
        val extra = JSONObject().apply {
            put("args", args)
            put("msg", msg)
        }

        CastStateObserver.monitorStatus(
            tag = "garvinia_jsb_enter_room_result",
            statusCode = statusCode,
            resultObj = extra,
            resultString = null,
            source = tag,
        )
    }
}
