/*
 * Text style for one placeholder. EffectMessagePatchHolder copies its key, content, size and color
 * into TextAssetInfo, and a null size or color passes through unchanged.
 */
package app.gift.message2

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

/**
 * 动效礼物文本资产样式
 */
class TextAssetStyle : ProtoMessage {

    @SerializedName("font_size")
    @JvmField var fontSize: Long? = null

    @SerializedName("font_color")
    @JvmField var fontColor: String? = null

    @SerializedName("placeholder_key")
    @JvmField var placeholderKey: String = ""

    @SerializedName("content")
    @JvmField var content: String = ""
}
