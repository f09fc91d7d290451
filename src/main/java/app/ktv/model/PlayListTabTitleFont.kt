/*
 * Styles a playlist tab title with start and end colors, an angle, and unselected and selected
 * text sizes. Every field is mutable and null by default.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

data class PlayListTabTitleFont(
    @SerializedName("start_color")
    var start_color: String? = null,
    @SerializedName("end_color")
    var end_color: String? = null,
    @SerializedName("angle")
    var angle:Double ?=null,
    @SerializedName("text_size_unselect")
    var text_size_unselect:Long?= null,
    @SerializedName("text_size_selected")
    var text_size_selected:Long?= null
)
