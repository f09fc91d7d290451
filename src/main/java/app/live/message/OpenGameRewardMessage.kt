/*
 * Holds a reward grant read by Gson: app and start ids, plus the reward id, count, diamond amount
 * and name. Its type is OPEN_GAME_OPEN_REWARD_MESSAGE.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameRewardMessage : ProtoMessage,
    BaseMessage() {
    @JvmField
    @SerializedName("app_id")
    var appId: String? = null

    @JvmField
    @SerializedName("start_id")
    var startId: Long = 0

    /**
     * The Int fields here stay 0 when their keys are absent, and the string fields stay null.
     */
    @JvmField
    @SerializedName("reward_id")
    var rewardId: Int = 0

    @JvmField
    @SerializedName("reward_count")
    var rewardCount: Int = 0

    @JvmField
    @SerializedName("reward_diamonds")
    var rewardDiamonds: Int = 0

    @JvmField
    @SerializedName("reward_name")
    var rewardName: String? = null

    init {
        type = MessageType.OPEN_GAME_OPEN_REWARD_MESSAGE
    }
}
