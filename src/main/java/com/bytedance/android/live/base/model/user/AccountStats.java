package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Account figures shown on the anchor's profile. */
@Keep
public class AccountStats {
    @SerializedName("anchor_total_income")
    public long anchorTotalIncome;
}
