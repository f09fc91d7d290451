package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Follow counts and state on the profile card; followerCountEnable says if fans may be shown. */
@Keep
public class ProfileFollowInfo {
    @SerializedName("following_count")
    public long followingCount;

    @SerializedName("follower_count")
    public long followerCount;

    @SerializedName("follow_status")
    public long followStatus;

    @SerializedName("follower_count_enable")
    public boolean followerCountEnable = true;
}
