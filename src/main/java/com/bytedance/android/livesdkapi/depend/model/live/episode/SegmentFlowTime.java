/*
 * Gson model of one segment's offsets: start and end offsets plus the flow time at the start
 * offset, all stored as longs.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SegmentFlowTime {
    @SerializedName("start_offset_flow_time")
    public long startOffsetFlowTime;
    @SerializedName("start_offset")
    public long startOffset;
    @SerializedName("end_offset")
    public long endOffset;
}
