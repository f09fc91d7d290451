package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** A user's enterprise authentication: the badge shown next to the name of a verified account. */
@Keep
public class AuthenticationInfo {
    @SerializedName("authentication_badge")
    public ImageModel authenticationBadge;

    public ImageModel getAuthenticationBadge() {
        return authenticationBadge;
    }
}
