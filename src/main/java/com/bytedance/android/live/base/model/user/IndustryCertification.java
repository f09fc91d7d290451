package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A user's industry certification; its profile part holds the page that the profile opens. */
@Keep
public class IndustryCertification {
    @SerializedName("profile")
    public IndustryCertificationProfile profile;

    public IndustryCertificationProfile getProfile() {
        return profile;
    }
}
