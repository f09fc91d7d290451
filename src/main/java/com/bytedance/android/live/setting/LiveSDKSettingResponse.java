package com.bytedance.android.live.setting;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiveSDKSettingResponse {
    @SerializedName("data") public JsonObject data;
}
