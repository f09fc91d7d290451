/*
 * Gson-mapped message-sending settings: a receiver-side switch that defaults to off, plus a
 * message type and a send interval that both default to 1.
 */
package app.live.camera

import com.google.gson.annotations.SerializedName

class MessageSendConfig {
    @SerializedName("receiver_handle_enabled")
    var receiverHandleEnabled = false

    @SerializedName("type")
    var messageType = 1

    @SerializedName("send_interval")
    var sendInterval = 1
}
