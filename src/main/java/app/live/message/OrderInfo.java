package app.live.message;

import com.google.gson.annotations.SerializedName;

/**
 * Who ordered a song (a song's "order_info"): the ordering user. Callers read that user as
 * userInfo, user, owner, ownerInfo, info or orderInfo.
 */
public class OrderInfo {
    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public void setUser(UserInfo user) {
        this.userInfo = user;
    }

    public UserInfo getOwner() {
        return userInfo;
    }

    public UserInfo getOwnerInfo() {
        return userInfo;
    }

    public UserInfo getInfo() {
        return userInfo;
    }

    public UserInfo getOrderInfo() {
        return userInfo;
    }

    /** The ordering user's id, or null when no user is set. */
    public Long getUserId() {
        return userInfo == null ? null : userInfo.getUserId();
    }

    public Long getOwnerId() {
        return getUserId();
    }
}
