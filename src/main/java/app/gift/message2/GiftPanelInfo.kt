package app.gift.message2

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/**
 * 礼物面板结构体
 */
class GiftPanelInfo : ProtoMessage {

    /**
     * 按钮信息
     */
    @SerializedName("button")
    var button: GiftButtonInfo? = null

    /**
     * 礼物卡片列表
     */
    @SerializedName("cards")
    var cards: MutableList<GiftCard> = mutableListOf()

    /**
     * 默认礼物描述图
     */
    @SerializedName("default_gift_describe_img")
    var defaultGiftDescribeImg: ImageModel? = null
}
