/*
 * Models the emoji subscription reply that Gson fills from JSON, carrying membership flags,
 * entrance switches and the list of EmojiItem entries. Each property has a non-null default, so a
 * key missing from the JSON leaves 0, false or an empty list in place.
 */
package app.screenchat.decoder

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class EmojiResponse constructor() : ProtoMessage {
    @SerializedName(value = "emoji_status")
    var emojiStatus: Int = 0

    @SerializedName(value = "emoji_tip")
    var emojiTip: Long = 0L

    @SerializedName(value = "is_member")
    var isMember: Boolean = false

    @SerializedName(value = "entrance")
    var entrance: Boolean = false

    @SerializedName(value = "entrance_tab")
    var entranceTab: Boolean = false

    @SerializedName(value = "member_type")
    var memberType: Int = 0

    @SerializedName(value = "emoji_list")
    var emojiList: List<EmojiItem> = ArrayList()

}
