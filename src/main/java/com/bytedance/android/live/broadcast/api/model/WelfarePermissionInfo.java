package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the broadcaster may use the welfare features, and the page where they are set up
 * (WelfarePermissionDecoder).
 */
public class WelfarePermissionInfo {

    @SerializedName("available")
    public boolean available;

    @SerializedName("setting_page_url")
    public String settingPageUrl;

    public WelfarePermissionInfo() { }
}
