/*
 * Plain Gson model with a title and a send text, both empty by default.
 */
package app.gift.message2

import com.google.gson.annotations.SerializedName

/**
 * 发送文案 结构体
 */
class SendActionText {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("send_action_text")
    var sendActionText: String = ""
}
