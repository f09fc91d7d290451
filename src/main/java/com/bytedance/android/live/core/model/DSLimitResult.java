package com.bytedance.android.live.core.model;

import com.bytedance.android.live.core.model.profit.DSLimitCalmPeriod;
import com.google.gson.annotations.SerializedName;

/**
 * A response body that may carry a calm period; the DS limit interceptor turns one with popup text
 * into a blocked request.
 */
public class DSLimitResult {
    @SerializedName("calm_period")
    public DSLimitCalmPeriod calmPeriod;
}
