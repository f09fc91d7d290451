/*
 * Gson-mapped model that pairs an id, a nickname and an avatar image with the list of
 * EpisodeOnlyTaSegmentScope entries read from the "segments" key.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EpisodeOnlyTaSegments {
    @SerializedName("ta_id")
    public long taId;

    @SerializedName("ta_nick_name")
    public String taNickname;

    @SerializedName("avatar")
    public ImageModel avatar;

    @SerializedName("segments")
    public List<EpisodeOnlyTaSegmentScope> scopes;
}
