package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * How the current user relates to another: followStatus 0 not following, 1 following,
 * 2 following each other; plus the other user's counts and the remark name given to them.
 */
@Keep
public class FollowInfo {
    @SerializedName("following_count")
    public long followingCount;

    @SerializedName("follower_count")
    public long followerCount;

    @SerializedName("follow_status")
    public long followStatus;

    @SerializedName("push_status")
    public long pushStatus;

    @SerializedName("remark_name")
    public String remarkName;

    @SerializedName("last_active_time")
    public long lastActiveTime;

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(long followStatus) {
        this.followStatus = followStatus;
    }

    /** The follow status as 0, 1 or 2; any other value counts as not following. */
    public int clampFollowStatus() {
        return (followStatus == 1 || followStatus == 2) ? (int) followStatus : 0;
    }

    public long getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(long pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }
}
