package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The user's place (POI) settings: whether an anchor may attach a place to the broadcast. */
@Keep
public class PoiInfo {
    @SerializedName("is_poi_permission")
    public boolean isPoiPermission;

    public boolean isPoiPermission() {
        return isPoiPermission;
    }
}
