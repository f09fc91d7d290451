package app.interact.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.live.model3.ActivityUser;
import app.live.model3.TagInfo;

/**
 * One anchor found by the PK rival search: who it is, its room (0 when not live), its live status,
 * the hint and tags shown on its row, and its activity info.
 */
public class UserSearchInfo {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("sec_uid")
    public String secUid;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;

    @SerializedName("follower_count")
    public long fansCount;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("room")
    public Room room;

    @SerializedName("live_status")
    public long liveStatus;

    @SerializedName("pk_hint")
    public String pkHint;

    @SerializedName("extra_info")
    public String extraInfo;

    @SerializedName("tags")
    public List<TagInfo> tags;

    @SerializedName("activity_user")
    public ActivityUser activityUser;
}
