package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * A boost on the user's honor grade: status 1 means active, buffLevel is its level and endTime
 * the server time in seconds at which it ends; buffBadge is the badge shown while it lasts.
 */
@Keep
public class GradeBuffInfo {
    @SerializedName("status")
    public int status;

    @SerializedName("buff_level")
    public int buffLevel;

    @SerializedName("end_time")
    public int endTime;

    @SerializedName("buff_badge")
    public ImageModel buffBadge;
}
