/*
 * Serializable Gson model carrying two ready-made strings, read from the keys "watch_period_str"
 * and "latest_period_str"; it has no logic of its own.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EpisodePreviewBottom implements Serializable {
    @SerializedName("watch_period_str")
    public String watchPeriodStr;

    @SerializedName("latest_period_str")
    public String latestPeriodStr;
}
