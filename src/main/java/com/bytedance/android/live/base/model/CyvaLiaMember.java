/*
 * Pairs one default CyvaLiaData with a map of alternatives keyed by integer, both filled by Gson
 * and exposed through getters and setters.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user.CyvaLiaData;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class CyvaLiaMember {
    public static final int PERSONAL_PROFILE = 0;
    public static final int OTHER_ROOM = 1;

    @SerializedName("data")
    public CyvaLiaData data;
    /**
     * Gson turns the JSON object's string keys into Integer keys, so a non-numeric key makes
     * parsing fail.
     */
    @SerializedName("prefer_data")
    public Map<Integer, CyvaLiaData> preferData;

    public CyvaLiaData getData() {
        return data;
    }

    public void setData(CyvaLiaData data) {
        this.data = data;
    }

    public Map<Integer, CyvaLiaData> getPreferData() {
        return preferData;
    }

    public void setPreferData(Map<Integer, CyvaLiaData> preferData) {
        this.preferData = preferData;
    }
}
