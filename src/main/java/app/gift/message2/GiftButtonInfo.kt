/*
 * Holds a gift panel button's rich-text label and schema string; both stay null until they are set
 * or read by Gson.
 */
package app.gift.message2

import app.live.room.chat.RichText
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class GiftButtonInfo : ProtoMessage {

    @SerializedName("text")
    var text: RichText? = null

    @SerializedName("schema")
    var schema: String? = null
}
