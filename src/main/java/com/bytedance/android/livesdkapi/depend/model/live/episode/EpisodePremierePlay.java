/*
 * Gson-mapped premiere playback settings: a play type code, a start time and the list of
 * EpisodeHighLight entries from the "highlights" key.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EpisodePremierePlay {
    @SerializedName("play_type")
    public int playType;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("highlights")
    public List<EpisodeHighLight> highlights;
}
