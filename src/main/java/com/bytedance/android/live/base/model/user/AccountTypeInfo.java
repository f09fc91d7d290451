package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Which account types apply to a user, by type id. */
@Keep
public class AccountTypeInfo {
    @SerializedName("account_type_map")
    public Map<Long, Boolean> typeMap;
}
