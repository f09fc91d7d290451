/*
 * Builds the JSON payloads for two kinds of monitor report and hands them to ChallengeStatus:
 * monitorStatus for status-rate reports keyed by tag and code, and monitorEvent for common logs. A
 * null argument leaves its key out rather than writing a null value.
 */
package app.spm

import app.feed.types.ChallengeStatus
import org.json.JSONObject

object CastStateObserver {

    enum class StateCode(val code: Int) {
        SUCCESS(0),
        UNKNOWN_CODE(-1),
    }

    /**
     * The status code goes both to the rate as its code and into extra as status_code.
     */
    @JvmStatic
    fun monitorStatus(tag: String, statusCode: Int, resultObj: JSONObject?, resultString: String?, source: String?) {
        val extra = JSONObject()
        extra.put("status_code", statusCode)
        if (resultObj != null) extra.put("result", resultObj)
        if (resultString != null) extra.put("result_string", resultString)
        if (source != null) extra.put("source", source)
        ChallengeStatus.monitorStatusRate(tag, statusCode, extra)
    }

    @JvmStatic
    fun monitorEvent(tag: String, resultJo: JSONObject?, errorDesc: String?, extraJo: JSONObject?) {
        val log = JSONObject()
        if (resultJo != null) log.put("result", resultJo)
        if (errorDesc != null) log.put("error_desc", errorDesc)
        if (extraJo != null) log.put("extra", extraJo)
        ChallengeStatus.monitorCommonLog(tag, log)
    }
}
