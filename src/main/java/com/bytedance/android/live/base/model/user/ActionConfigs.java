package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The profile card's action entrances, and the flash-shopping switch. */
@Keep
public class ActionConfigs {
    @SerializedName("entrances")
    public List<ActionConfig> entrances;

    @SerializedName("flash_shopping")
    public ActionConfig flashShopping;
}
