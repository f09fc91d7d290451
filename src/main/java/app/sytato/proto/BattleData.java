/*
 * Gson model of one battle's state: channel and battle ids, scores per room, the anchors taking
 * part, the video layout, mode and settings, the armies, and the loser's id. BattleDataDecoder
 * fills the same fields from protobuf.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.live.model3.BattleMode;
import app.live.model3.BattleScorePairInRoom;
import app.live.model3.BattleSetting;
import app.live.model3.VideoLayout;

import java.util.List;

public class BattleData {
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("battle_id")
    public long battleId;
    @SerializedName("battle_scores")
    public List<BattleScorePairInRoom> battleScores;
    @SerializedName("anchors")
    public List<User> anchors;
    @SerializedName("channel_info")
    public VideoLayout channelInfo;
    @SerializedName("battle_mode")
    public BattleMode battleMode;
    @SerializedName("battle_settings")
    public BattleSetting battleSettings;
    @SerializedName("battle_armies")
    public List<BattleArmy> battleArmies;
    @SerializedName("loser_id")
    public long loserId;
}
