package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** One action entrance: its icon (with size, text and target), whether it is on, and its tip. */
@Keep
public class ActionConfig {
    @SerializedName("action")
    public ImageModel action;

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("tips")
    public String tips;
}
