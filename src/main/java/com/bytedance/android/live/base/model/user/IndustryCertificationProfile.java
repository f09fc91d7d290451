package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;

import com.google.gson.annotations.SerializedName;

/** The profile part of an industry certification: the schema that a click on it opens. */
@Keep
public class IndustryCertificationProfile {
    @SerializedName("schema")
    public String schema;

    @SerializedName("content")
    public String content;

    @SerializedName("icon")
    public ImageModel icon;

    @SerializedName("bg_color")
    public String bgColor;

    @SerializedName("content_color")
    public String contentColor;

    public String getSchema() {
        return schema;
    }
}
