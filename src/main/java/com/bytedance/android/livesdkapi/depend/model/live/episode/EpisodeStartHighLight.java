/*
 * Serializable Gson model of one highlight point: a standard flag, a numeric location and a
 * description, each filled from its matching JSON key.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EpisodeStartHighLight implements Serializable {
    @SerializedName("standard")
    public boolean standard;

    @SerializedName("location")
    public long location;

    @SerializedName("description")
    public String description;
}
