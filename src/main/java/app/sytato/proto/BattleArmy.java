/*
 * Gson model of one army in a battle: the anchor it belongs to, as a number and as a string, and
 * its ranked members. BattleArmyDecoder and ArmyMemberDecoder fill the same classes from protobuf.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleArmy {
    @SerializedName("anchor_id")
    public long anchorId;
    @SerializedName("anchor_id_str")
    public String anchorIdStr;
    @SerializedName("rank_list")
    public List<ArmyMember> rankList;

    public static class ArmyMember {
        @SerializedName("user_id")
        public long userId;
        @SerializedName("user_id_str")
        public String userIdStr;
        @SerializedName("avatar_thumb")
        public ImageModel avatarThumb;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("score")
        public int score;
    }
}
