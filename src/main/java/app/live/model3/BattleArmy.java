/*
 * Gson-mapped army of one anchor: the anchor's id, nickname and avatar thumbnail, and a rank list
 * of members.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleArmy {

    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("anchor_nickname")
    public String anchorNickname;

    @SerializedName("anchor_avatar_thumb")
    public ImageModel anchorAvatarThumb;

    @SerializedName("rank_list")
    public List<ArmyRankMember> rankList;

    /**
     * One rank-list entry with user id, nickname, avatar and an int score; the list keeps the JSON
     * order.
     */
    public static class ArmyRankMember {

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
