package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The fan club on the profile's honour wall: its size and the club the user wears. */
@Keep
public class ProfileCyvaLia {
    @SerializedName("total_fans_count")
    public long totalFansCount;

    @SerializedName("data")
    public CyvaLiaData data;
}
