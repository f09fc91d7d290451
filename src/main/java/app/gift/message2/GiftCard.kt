/*
 * Describes one gift card in the panel as an open, Gson-mapped model. By default its images are
 * null, its numbers are zero, its texts are empty and its plugin list is empty.
 */
package app.gift.message2

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

open class GiftCard : ProtoMessage {

    /**
     * 礼物图像
     */
    @SerializedName("icon_img")
    var iconImg: ImageModel? = null

    @SerializedName("gift_describe_img")
    var giftDescribeImg: ImageModel? = null

    /**
     * 礼物钻石数量
     */
    @SerializedName("total_diamonds")
    var totalDiamonds: Long = 0

    /**
     * 礼物角标
     */
    @SerializedName("gift_cell_icon")
    var giftCellIcon: ImageModel? = null

    @SerializedName("card_id")
    var cardId: Long = 0

    /**
     * The text fields default to empty strings rather than null, so readers need no null check.
     */
    @SerializedName("main_text")
    var mainText: String = ""

    @SerializedName("sub_text")
    var subText: String = ""

    /**
     * 可用补充玩法
     */
    @SerializedName("plugins")
    var plugins: ArrayList<PluginInfo> = arrayListOf()
}
