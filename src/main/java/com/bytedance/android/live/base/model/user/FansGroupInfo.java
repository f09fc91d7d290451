package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The anchor's fans group: the page that the profile opens for it. */
@Keep
public class FansGroupInfo {
    @SerializedName("fans_group_url")
    public String fansGroupUrl;

    public String getFansGroupUrl() {
        return fansGroupUrl;
    }
}
