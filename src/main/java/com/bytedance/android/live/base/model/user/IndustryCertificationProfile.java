package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The profile part of an industry certification: the schema that a click on it opens. */
@Keep
public class IndustryCertificationProfile {
    @SerializedName("schema")
    public String schema;

    public String getSchema() {
        return schema;
    }
}
