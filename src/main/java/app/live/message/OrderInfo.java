package app.live.message;

import com.google.gson.annotations.SerializedName;

/**
 * Who ordered a song (a song's "order_info"): the ordering user.
 */
public class OrderInfo {
    @SerializedName("user_info")
    private UserInfo userInfo;

    /** Marked locally once the song is added to the play list (not sent by the server). */
    private boolean selected;

    @SerializedName("support_score")
    private long supportScore;

    @SerializedName("owner_id")
    private long ownerId;

    @SerializedName("start_time")
    private long startTime;

    /** How many times the song has been ordered. */
    @SerializedName("count")
    private long count;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The ordering user's id, or null when no user is set. */
    public Long getUserId() {
        return userInfo == null ? null : userInfo.getUserId();
    }

    public long getSupportScore() {
        return supportScore;
    }

    public void setSupportScore(long supportScore) {
        this.supportScore = supportScore;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
