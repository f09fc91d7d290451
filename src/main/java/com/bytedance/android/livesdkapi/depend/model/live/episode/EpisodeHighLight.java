/*
 * Gson-mapped highlight on an episode: location and locationEnd, a hot flag, a description, and
 * full and small images.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeHighLight{
    /**
     * Both location values are longs read from separate keys. Nothing here checks that locationEnd
     * is not before location.
     */
    @SerializedName("location")
    public long location;
    @SerializedName("location_end")
    public long locationEnd;
    @SerializedName("hot")
    public boolean hot;
    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("small_image")
    public ImageModel smallImage;
}
