package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The profile user's admin role in the current room. */
@Keep
public class AdminInfo {
    @SerializedName("is_admin")
    public boolean isAdmin;
}
