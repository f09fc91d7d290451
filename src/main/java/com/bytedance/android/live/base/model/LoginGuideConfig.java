package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's login guide setting: the prompt text and image shown when a logged-out user
 * taps follow. Read through CoreSettingKeys.LOGIN_GUIDE.
 */
public class LoginGuideConfig {
    @SerializedName("from_follow")
    private String fromFollow;

    @SerializedName("image_url_from_follow")
    private String imageUrlFromFollow;

    public String getFromFollow() {
        return fromFollow;
    }

    public String getImageUrlFromFollow() {
        return imageUrlFromFollow;
    }
}
