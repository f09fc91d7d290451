/*
 * Gson-mapped int offset pair read from start_offset and stop_offset. The end key is stop_offset,
 * not end_offset as in TimeRange.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeOnlyTaSegmentScope {
    @SerializedName("start_offset")
    public int startOffset;
    @SerializedName("stop_offset")
    public int stopOffset;
}
