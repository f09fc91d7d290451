/*
 * Reads layout data out of SEI text. parseSeiJson turns the text into a JSONObject, and both
 * getters start from its result. getLiveCrop parses the live_crop object through CropSeiData and
 * keeps it only when it is valid. getGrids reads app_data as a second JSON document and returns
 * its grids array.
 */
package app.live.layout3

import android.text.TextUtils
import app.logging.LogUtils
import app.live.room.config.CropSeiData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SeiUtils {
    @JvmStatic
    fun getLiveCrop(sei: String): CropSeiData? {
        val json = parseSeiJson(sei)
        if (json == null || !json.has("live_crop")) return null
        val data = CropSeiData.parse(json.getJSONObject("live_crop"))
        return if (data != null && data.isValid) data else null
    }

    @JvmStatic
    fun getGrids(sei: String): JSONArray? {
        return try {
            val json = parseSeiJson(sei)
            if (json == null || !json.has("app_data")) return null
            var appData = json.getString("app_data")
            // Strip every backslash before parsing the nested JSON
            appData = Regex("\\\\").replace(appData, "")
            // A missing grids key or text that is not an array makes JSONArray throw. The catch
            // then logs it and returns null.
            val grids = JSONObject(appData).optString("grids")
            JSONArray(grids)
        } catch (e: JSONException) {
            LogUtils.info("SeiUtils", "parse sei: $sei failed")
            LogUtils.info("SeiUtils", e.message)
            null
        }
    }

    @JvmStatic
    fun parseSeiJson(sei: String?): JSONObject? {
        // Empty or null input skips parsing, and a parse error is logged; both end in null.
        if (!TextUtils.isEmpty(sei)) {
            try {
                val json = JSONObject(sei)
                // When source equals "zego" and an info field exists, the payload sits under info,
                // so that inner object is returned. Any other JSON is returned whole.
                if (json.has("info") && json.has("source") && TextUtils.equals(json.optString("source"), "zego")) {
                    return json["info"] as JSONObject
                }
                return json
            } catch (e: JSONException) {
                LogUtils.info("SeiUtils", e.message)
            }
        }
        return null
    }
}
