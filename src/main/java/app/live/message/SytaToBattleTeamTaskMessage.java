/*
 * Carries a battle team task both as a BattleConfigInfo object and as raw JSON text, typed
 * LINK_MIC_BATTLE_TEAM_TASK at construction.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import app.live.model3.BattleConfigInfo;
import message.type.MessageType;

public class SytaToBattleTeamTaskMessage extends BaseMessage {
    @SerializedName("team_task")
    public BattleConfigInfo teamTask;
    @SerializedName("team_task_json")
    public String teamTaskJson;

    public SytaToBattleTeamTaskMessage() {
        this.type = MessageType.LINK_MIC_BATTLE_TEAM_TASK;
    }
}
