/*
 * Gson model holding two comment icon images, read from the separate keys
 * "item_comment_icon_light" and "item_comment_icon_dark".
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class ItemComment {
    @SerializedName("item_comment_icon_light")
    public ImageModel commentIconLight;
    @SerializedName("item_comment_icon_dark")
    public ImageModel commentIconDark;
}
