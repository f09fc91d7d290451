/*
 * A room statistics message: viewer and like counts, a stats type, the user involved, a label and
 * renewal content.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link RoomStatsMessageDecoder}. */
public class RoomStatsMessage extends BaseMessage {
    /**
     * Int fields: an absent key leaves 0, not null.
     */
    @SerializedName("viewer_count")
    public int viewerCount;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("stats_type")
    public int statsType;
    @SerializedName("user")
    public User user;
    @SerializedName("label")
    public String label;
    @SerializedName("content")
    public RenewalInfo content;
}
