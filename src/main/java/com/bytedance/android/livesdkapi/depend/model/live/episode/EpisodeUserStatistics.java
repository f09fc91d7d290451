/*
 * Gson model pairing a watch duration (long) with a watch ratio (float), read from their matching
 * keys.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeUserStatistics {
    @SerializedName("watch_duration")
    public long watchDuration;

    @SerializedName("watch_ratio")
    public float watchRatio;
}
