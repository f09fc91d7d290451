/*
 * Top-level panel item that pairs GiftPanelMeta with GiftPanelDetail, plus a free-form string map
 * under biz_extra.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class GiftPanelConfig : ProtoMessage {
    @SerializedName("meta")
    var meta: GiftPanelMeta? = null

    @SerializedName("detail")
    var detail: GiftPanelDetail? = null

    @SerializedName("biz_extra")
    var bizExtra: Map<String, String>? = null
}
