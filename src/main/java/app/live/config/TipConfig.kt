/*
 * Holds a tip title and content read by Gson; both default to empty strings.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class TipConfig {

    @SerializedName("tip_title")
    val tipTitle: String = ""

    @SerializedName("tip_content")
    val tipContent: String = ""
}
