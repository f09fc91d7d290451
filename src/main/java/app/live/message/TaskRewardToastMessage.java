/*
 * Carries a TaskCardInfo under the JSON key data and sets its type to TASK_REWARD_TOAST_MESSAGE
 * when constructed.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class TaskRewardToastMessage extends BaseMessage {

    @SerializedName("data")
    public TaskCardInfo data;

    public TaskRewardToastMessage() {
        // The type goes through setType rather than a direct field assignment.
        setType(MessageType.TASK_REWARD_TOAST_MESSAGE);
    }
}
