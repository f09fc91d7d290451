/*
 * Gson-mapped message of type LINK_MIC_ARMIES that describes user armies in two forms, as a map
 * keyed by a long and as a list of ArmyGroup, plus a BattleResult under rank_list_v2. Each
 * ArmyGroup holds ArmyUser entries with an id, nickname, avatar thumbnail and score.
 */
package app.live.message;

import app.live.model3.BattleArmy;
import app.live.model3.BattleResult;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

import java.util.List;
import java.util.Map;

public class SytaToArmiesMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ArmyGroup {
        @SerializedName("user_armies")
        public List<ArmyUser> userArmies;

        public static class ArmyUser {
            @SerializedName("user_id")
            public long userId;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("avatar_thumb")
            public ImageModel avatarThumb;
            @SerializedName("score")
            public int score;
        }
    }

    public SytaToArmiesMessage() {
        this.type = MessageType.LINK_MIC_ARMIES;
    }

    /**
     * JSON object keys arrive as strings, and Gson parses them into the map's Long keys.
     */
    @SerializedName("user_armies_map")
    public Map<Long, ArmyGroup> userArmiesMap;
    @SerializedName("user_armies_list")
    public List<ArmyGroup> userArmiesList;
    @SerializedName("rank_list_v2")
    public BattleResult rankListV2;
    public List<BattleArmy> armyList;
}
