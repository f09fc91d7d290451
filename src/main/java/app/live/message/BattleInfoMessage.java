package app.live.message;

import java.util.Map;

import app.live.model3.BattleMode;
import app.live.model3.BattleSetting;
import app.live.model3.BattleTask;
import app.live.model3.BattleUserInfo;
import app.live.model3.PlayMatchInfo;
import message.type.MessageType;

/**
 * The state of the running PK battle that the server pushes to the linked rooms: its setting,
 * mode and task, and the battle info of each user by user id.
 */
public class BattleInfoMessage extends BaseMessage {
    public BattleSetting battleSetting;

    public BattleMode mode;

    public BattleTask task;

    public long battleId;

    public Map<Long, BattleUserInfo> userInfoMap;

    public PlayMatchInfo operationalPlay;

    public boolean enabled;

    public BattleInfoMessage() {
        type = MessageType.LINK_MIC_BATTLE;
    }
}
