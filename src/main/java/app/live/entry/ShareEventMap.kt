/*
 * Three strings read by Gson from JSON keys; a missing key leaves its field null.
 */
package app.live.entry

import com.google.gson.annotations.SerializedName

class ShareEventMap {
    @SerializedName("share_panel_show")
    var sharePanelShow: String? = null

    @SerializedName("ug_channel_click")
    var ugChannelClick: String? = null

    @SerializedName("im_head_click")
    var imHeadClick: String? = null

}
