/*
 * Gson-mapped switches for game download chat messages; both are Int flags that stay 0 when the
 * JSON omits them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class GameDownloadMessageConfig(
    //是否开启用户进房消息
    @SerializedName("enable_user_enter_message")
    val enableEnterMsg: Int = 0,
    //是否开启卡片消息
    @SerializedName("enable_explain_card_message")
    val enableCardMsg: Int = 0
)
