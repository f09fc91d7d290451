/*
 * Builds tracking payloads: a JSON string of ad extras, a stored per-key fold-popup flag, and a
 * room report map.
 */
package app.common.image

import app.prefs.PluginProperty
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

object TrackExtraFactory {

    @JvmStatic
    fun buildExtJson(logExtra: String?, creativeId: String?) = JSONObject().apply {
        // Null or empty inputs are left out, so two empty arguments yield "{}".
        if (!logExtra.isNullOrEmpty()) this.put("logExtra", logExtra)
        if (!creativeId.isNullOrEmpty()) this.put("creativeID", creativeId)
    }.toString()

    // 记录折叠弹窗是否已展示过
    @JvmStatic
    fun heatShownPref(key: String) = PluginProperty("transform_widget_fold_pop_up_shown_${key}", false)

    fun buildRoomReportParams(room: Room?): HashMap<String, String> = HashMap<String, String>().apply {
        // A null room gives empty strings for these fields.
        put("live_url", room?.buildPullUrl() ?: "")
        put("live_user_avatar", room?.owner?.avatarThumb?.mUrls?.firstOrNull() ?: "")
        put("live_user_name", room?.owner?.nickName ?: "")
        // A null room or id produces the text "null" here, not an empty string.
        put("live_room_id", "${room?.id}")
    }
}
