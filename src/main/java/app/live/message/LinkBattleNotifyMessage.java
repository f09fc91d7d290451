/*
 * Gson-mapped message with a battle task, text content, a continue_seconds count and a notify type
 * code. The constructor sets its type to LINK_BATTLE_NOTIFY.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import app.live.model3.BattleTask;
import message.type.MessageType;

public class LinkBattleNotifyMessage extends BaseMessage {
    @SerializedName("battle_task")
    public BattleTask battleTask;
    @SerializedName("content")
    public String content;
    @SerializedName("continue_seconds")
    public long continueSeconds;
    @SerializedName("notify_type")
    public int notifyType;

    public LinkBattleNotifyMessage() {
        this.type = MessageType.LINK_BATTLE_NOTIFY;
    }

}
