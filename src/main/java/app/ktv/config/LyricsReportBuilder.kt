/*
 * Base for monitoring reporters that write lyrics-related fields into a JSONObject under fixed
 * keys and add error or all suffixes to event names through LiveSlardarConstants. Each put method
 * returns the JSONObject from JSONObject.put, which is the same object, so calls can be chained.
 */
package app.ktv.config

import app.monitor.JsonPutUtils
import app.monitor.LiveSlardarConstants
import org.json.JSONObject

abstract class LyricsReportBuilder : JsonPutUtils() {

    fun putErrorCode(json: JSONObject, value: Number): JSONObject {
        return json.put("error_code", value)
    }

    fun putErrorMsg(json: JSONObject, value: String): JSONObject {
        return json.put("error_msg", value)
    }

    fun withErrorSuffix(value: String): String {
        return LiveSlardarConstants.suffixError(value)
    }

    fun withAllSuffix(value: String): String {
        return LiveSlardarConstants.suffixAll(value)
    }

    fun putMusicId(json: JSONObject, value: Long): JSONObject {
        // music_id is stored as a string while audio_id below stays numeric, so readers of the
        // report must treat the two ids as different types.
        return json.put("music_id", value.toString())
    }

    fun putMusicName(json: JSONObject, value: String): JSONObject {
        return json.put("music_name", value)
    }

    fun putAudioId(json: JSONObject, value: Long): JSONObject {
        return json.put("audio_id", value)
    }

    fun putLyricsType(json: JSONObject, value: Int): JSONObject {
        return json.put("lyrics_type", value)
    }

    fun putStatus(json: JSONObject, value: Int): JSONObject {
        return json.put("status", value)
    }

    fun putType(json: JSONObject, value: String): JSONObject {
        return json.put("type", value)
    }

    fun putLyricsUrl(json: JSONObject, value: String): JSONObject {
        return json.put("lyrics_url", value)
    }

    fun putDownloadUrl(json: JSONObject, value: String): JSONObject {
        return json.put("download _url", value)
    }
}
