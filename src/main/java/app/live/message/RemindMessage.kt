/*
 * Reminder message typed GIFT_CONSUMER_REMAIN_MESSAGE, with a remind type, a schema string for the
 * popup and the popup's parameters.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class RemindMessage : BaseMessage(), ProtoMessage {
    init {
        type = MessageType.GIFT_CONSUMER_REMAIN_MESSAGE
    }

    @SerializedName("remind_type")
    @JvmField
    var remindType: Int = 0

    /**
     * This preset schema is kept when the message does not set lynx_schema.
     */
    @SerializedName("lynx_schema")
    @JvmField
    var lynxSchema: String =
        "sslocal://webcast_lynxview?url=https%3A%2F%2Fcdn.example%2Fobj%2Fgurd-source%2F10181%2Fgecko%2Fresource%2Frevenue_consume_calm%2Fpages%2Fcalm_warning%2Ftemplate.js&gravity=bottom&type=popup&rate_height=394"

    @SerializedName("lynx_param")
    @JvmField
    var lynxParam: LynxParam = LynxParam()

    /**
     * Popup parameters whose main and expire-day texts start with preset Chinese strings, so a
     * message without them still has text to show.
     */
    class LynxParam : ProtoMessage {
        @SerializedName("style")
        @JvmField
        var style: Int = 0

        @SerializedName("main_text")
        @JvmField
        var mainText: String = "今日消费已达设置额，要理性消费哦~"

        @SerializedName("expire_day_text")
        @JvmField
        var expireDayText: String = "7天内不提醒"
    }
}
