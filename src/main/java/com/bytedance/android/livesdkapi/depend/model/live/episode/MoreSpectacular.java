/*
 * Gson model of a grouped block of AlbumItem episodes with a MoreSeason link, colors, a
 * description, a title and a total; total is read on its own and nothing here ties it to the list
 * size.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MoreSpectacular {
    @SerializedName("extension_type")
    public long extensionType;

    @SerializedName("more_seasons")
    public MoreSeason moreSeason;

    @SerializedName("episodes")
    public List<AlbumItem> episodes;

    @SerializedName("background_colors")
    public List<String> colors;

    @SerializedName("desc")
    public String desc;

    @SerializedName("title")
    public String title;

    @SerializedName("total")
    public long total;
}
