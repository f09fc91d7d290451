/*
 * Gson model of the server data behind the dialog; ZenreNixUpdateConsumer treats status 0 as
 * success and shows desc otherwise. introSwitch stays false when the JSON omits it, while the
 * other fields stay null.
 */
package zenrenix

import com.google.gson.annotations.SerializedName

class ZenreNixInfo {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("intro_switch")
    var introSwitch: Boolean = false

    @SerializedName("is_template")
    var isTemplate: Boolean? = null

    @SerializedName("introduction")
    var introduction: String? = null

    @SerializedName("labels")
    var labels: List<RoomLabel>? = null

    @SerializedName("default_labels")
    var defaultLabels: Map<String, String>? = null
}
