/*
 * Gson model of an extra list entry: a type code, episode ids as longs, a description, background
 * color strings, a title read from "sub_title" and an introduction URL.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MoreHighLightList {
    @SerializedName("extension_type")
    public long extensionType;

    @SerializedName("episode_ids")
    public List<Long> episodes;

    @SerializedName("desc")
    public String desc;

    @SerializedName("background_colors")
    public List<String> backgrounds;

    @SerializedName("sub_title")
    public String title;

    @SerializedName("introduction_url")
    public String introductionUrl;
}
