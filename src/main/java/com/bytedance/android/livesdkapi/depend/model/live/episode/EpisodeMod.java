/*
 * Gson-mapped episode mode made of four int codes: stage, type, record type and sub type. toString
 * renders them as a JSON-style string.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class EpisodeMod {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("episode_stage")
    public int episodeStage;
    @SerializedName("episode_type")
    public int episodeType;
    @SerializedName("episode_record_type")
    public int episodeRecordType;
    @SerializedName("episode_sub_type")
    public int episodeSubType;

    /**
     * Builds the text by hand. For example, stage 1, type 2, record 0 and sub 3 give
     * {"episodeStage":1, "episodeType":2, "episodeRecordType":0, "episodeSubType":3}. A supported
     * PatchProxy result replaces it.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89527);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "{" +
                "\"episodeStage\":" + episodeStage +
                ", \"episodeType\":" + episodeType +
                ", \"episodeRecordType\":" + episodeRecordType +
                ", \"episodeSubType\":" + episodeSubType +
                '}';
    }
}
