package com.bytedance.android.live.core.model.profit;

import com.google.gson.annotations.SerializedName;

/**
 * The calm period that the server puts on a blocked gift send: how long it lasts, the text of its
 * popup, and whether the user must first pass a face or name verification.
 */
public class DSLimitCalmPeriod {
    @SerializedName("left_time")
    public long leftTime;

    @SerializedName("popup_text")
    public String popupText;

    @SerializedName("need_face_detect")
    public boolean needFaceDetect;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("verify_type")
    public long verifyType;
}
