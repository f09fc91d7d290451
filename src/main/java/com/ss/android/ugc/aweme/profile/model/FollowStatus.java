package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The answer to a follow or unfollow: the new follow status (0 none, 1 following, 2 mutual) for
 * the user whose id the caller sets, since the response does not carry it.
 */
public class FollowStatus extends BaseResponse {
    @SerializedName("follow_status")
    public int followStatus;
    @SerializedName("user_id")
    public String userId;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
