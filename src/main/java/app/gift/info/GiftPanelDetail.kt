/*
 * Holds two optional blocks, panel top and diamond-list banner; nothing here requires exactly one
 * of them to be set.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class GiftPanelDetail : ProtoMessage {
    @SerializedName("gift_panel_top_detail")
    var giftPanelTopDetail: GiftPanelTopDetail? = null

    @SerializedName("diamond_list_banner_detail")
    var diamondListBannerDetail: DiamondListBannerDetail? = null
}
