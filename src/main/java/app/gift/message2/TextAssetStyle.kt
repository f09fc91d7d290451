package app.gift.message2

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

/**
 * 动效礼物文本资产样式
 */
class TextAssetStyle : ProtoMessage {

    /**
     * Size and color are null when not set. The key and content default to empty strings.
     */
    @SerializedName("font_size")
    var fontSize: Long? = null

    @SerializedName("font_color")
    var fontColor: String? = null

    @SerializedName("placeholder_key")
    var placeholderKey: String = ""

    @SerializedName("content")
    var content: String = ""
}
