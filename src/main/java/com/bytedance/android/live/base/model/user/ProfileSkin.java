package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The skin a user gave the profile card. */
@Keep
public class ProfileSkin {
    @SerializedName("skin")
    public ProfileCustomSkin skin;
}
