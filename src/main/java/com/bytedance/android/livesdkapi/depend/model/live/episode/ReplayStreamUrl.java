/*
 * Gson model of replay streams: a list of StreamAddr entries, each with a resolution name, a key
 * and a pull URL, plus a default resolution key and a play alignment offset.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ReplayStreamUrl {
    @SerializedName("default_resolution_key")
    public String defaultResolutionKey;

    @SerializedName("stream_addr_list")
    public List<StreamAddr> streamAddrList;

    @SerializedName("play_align_offset")
    public long playAlignOffset;

    @Keep
    public static class StreamAddr {
        @SerializedName("resolution_name")
        public String resolutionName;

        @SerializedName("tsl_pull_url")
        public String tslPullUrl;

        @SerializedName("resolution_key")
        public String resolutionKey;
    }
}
