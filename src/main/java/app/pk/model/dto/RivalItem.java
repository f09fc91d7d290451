/*
 * One rival entry in the PK panel: the room, extra info, invite button, three tag lists, a medal,
 * recommendation text, highlight and new-anchor flags, an activity user and an invite type. Gson
 * fills it through these JSON keys, and RivalItemDecoder fills it from protobuf.
 */
package app.pk.model.dto;

import app.linker.model.BadgeImages;
import app.live.model3.ActivityUser;
import app.live.model3.TagInfo;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RivalItem {

    @SerializedName("room")
    public Room room;

    @SerializedName("extra_info")
    public RivalExtraInfo extraInfo;

    @SerializedName("invite_button")
    public InviteButton inviteButton;

    /**
     * tags, userTags and roomTags are separate lists; on the protobuf path they come from fields
     * 3, 5 and 4.
     */
    @SerializedName("tags")
    public List<TagInfo> tags;

    @SerializedName("user_tags")
    public List<TagInfo> userTags;

    @SerializedName("room_tags")
    public List<TagInfo> roomTags;

    // 活动勋章
    @SerializedName("activity_medal")
    public BadgeImages activityMedal;

    // 推荐理由
    @SerializedName("recommend_reason")
    public String recommendReason;

    // 是否高亮
    @SerializedName("is_highlight")
    public boolean isHighlight;

    // 活动用户信息
    @SerializedName("activity_user")
    public ActivityUser activityUser;

    @SerializedName("is_new_anchor")
    public boolean isNewAnchor;

    @SerializedName("from_server_invite_type")
    public int fromServerInviteType; // 服务端下发的邀请类型
}
