/*
 * Gson model holding two AlbumItem lists, regular episodes and special episodes, each null when
 * its key is missing.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SeasonAlbumTab {
    @SerializedName("episodes")
    public List<AlbumItem> episodes;

    @SerializedName("special_episodes")
    public List<AlbumItem> specialEpisodes;
}
