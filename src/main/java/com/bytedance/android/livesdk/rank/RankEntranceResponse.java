/*
 * Top-level Gson model whose single field reads the "hour_enter_info" object into a
 * RankEntranceInfo; if that key is absent, the field is null.
 */
package com.bytedance.android.livesdk.rank;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RankEntranceResponse {

    @SerializedName("hour_enter_info")
    public RankEntranceInfo entranceData;

    public RankEntranceInfo getEntranceData() {
        return entranceData;
    }

    public void setEntranceData(RankEntranceInfo entranceData) {
        this.entranceData = entranceData;
    }
}
