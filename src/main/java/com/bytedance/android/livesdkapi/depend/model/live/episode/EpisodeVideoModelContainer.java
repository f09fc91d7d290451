/*
 * Gson wrapper carrying one raw JSON string under the key "json", left unparsed here.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeVideoModelContainer {
    @SerializedName("json")
    public String json;
}
