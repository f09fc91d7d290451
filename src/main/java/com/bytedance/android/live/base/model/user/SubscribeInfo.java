package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The anchor's subscription: how many members it has and whether the viewer is one. */
@Keep
public class SubscribeInfo {
    @SerializedName("member_count")
    public long memberCount;

    @SerializedName("is_member")
    public boolean isMember;
}
