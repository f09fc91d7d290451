package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The POI tag of a profile: the place's id and the page it opens. */
@Keep
public class ProfilePoiInfo {
    @SerializedName("poi_id")
    public long poiId;

    @SerializedName("jump_schema")
    public String jumpSchema;
}
