package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** The profile's verification: its badge (with the page it opens), reason texts and account types. */
@Keep
public class NewAuthenticationInfo {
    @SerializedName("authentication_badge")
    public ImageModel authenticationBadge;

    @SerializedName("custom_verify")
    public String customVerify;

    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;

    @SerializedName("account_type_info")
    public AccountTypeInfo accountTypeInfo;
}
