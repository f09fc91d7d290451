package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The user's gift exhibition on the honour wall: lit and unlit gifts, and its page. */
@Keep
public class GiftExhibitionHomeStats {
    @SerializedName("lighted_num")
    public int lightedNum;

    @SerializedName("unlighted_num")
    public int unlightedNum;

    @SerializedName("url")
    public String url;
}
