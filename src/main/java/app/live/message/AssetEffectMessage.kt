/*
 * Message carrying an asset id, a priority and lists of image placeholders and text styles for an
 * asset effect, tagged as ASSET_EFFECT_UTIL_MESSAGE on creation.
 */
package app.live.message

import app.gift.message2.MixImagePlaceholder
import app.gift.message2.TextAssetStyle
import app.calnevio.PriorityMessage
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class AssetEffectMessage : LinkMessageBase(), PriorityMessage, ProtoMessage {
    @JvmField
    @SerializedName("asset_id")
    var assetId = 0L

    @JvmField
    @SerializedName("priority")
    var priority = 0L

    init {
        type = MessageType.ASSET_EFFECT_UTIL_MESSAGE
    }

    @JvmField
    @SerializedName("images")
    var images: List<MixImagePlaceholder>? = ArrayList()

    @JvmField
    @SerializedName("texts")
    var texts: List<TextAssetStyle?>? = ArrayList()
    /**
     * Reports the message as not immediate and returns no queue info, whatever value priority
     * holds.
     */
    override fun isImmediate(): Boolean {
        return false
    }

    override fun getPriorityInfo(): QueueInfo? {
        return null
    }

    override fun getDescription(): String {
        return ""
    }
}
