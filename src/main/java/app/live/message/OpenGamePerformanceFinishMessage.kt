/*
 * Holds an app id and a task id, both strings that default to empty, read by Gson; its type is
 * OPEN_GAME_PERFORMANCE_FINISH_MESSAGE.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGamePerformanceFinishMessage : ProtoMessage,
    BaseMessage() {
    @JvmField
    @SerializedName("app_id")
    var appId: String? = ""

    @JvmField
    @SerializedName("task_id")
    var taskId: String? = ""

    init {
        type = MessageType.OPEN_GAME_PERFORMANCE_FINISH_MESSAGE
    }
}
