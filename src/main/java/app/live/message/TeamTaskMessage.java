/*
 * Message carrying a team task as raw JSON, typed LINK_MIC_BATTLE_TEAM_TASK_ASK by its
 * constructor.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class TeamTaskMessage extends BaseMessage {
    @SerializedName("team_task_json")
    public String teamTaskJson;

    public TeamTaskMessage() {
        type = MessageType.LINK_MIC_BATTLE_TEAM_TASK_ASK;
    }
}
