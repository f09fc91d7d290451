/*
 * Gson-mapped block holding a full text, an avatar image and a list of EpisodeOnlyTaSegments.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EpisodeOnlyTaInfo {
    @SerializedName("full_text")
    public String fullText;
    @SerializedName("full_avatar")
    public ImageModel fullAvatar;
    /**
     * The JSON key is Tas with a capital T, and Gson matches keys case-sensitively, so a lowercase
     * key would leave this null.
     */
    @SerializedName("Tas")
    public List<EpisodeOnlyTaSegments> segments;
}
