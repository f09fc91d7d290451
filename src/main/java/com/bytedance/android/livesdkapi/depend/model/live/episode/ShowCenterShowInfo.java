/*
 * Gson model of a show card: main and sub titles, vertical and horizontal cover images, a tag, a
 * last-seen flag, an update status text and a card color string.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class ShowCenterShowInfo {
    @SerializedName("main_title")
    public String mainTitle;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("vertical_cover")
    public ImageModel verticalCover;

    /**
     * The field name horizonTalCover is used as it stands; Gson fills it from "horizontal_cover".
     */
    @SerializedName("horizontal_cover")
    public ImageModel horizonTalCover;

    @SerializedName("tag")
    public String tag;

    @SerializedName("last_seen")
    public boolean lastSeen;

    /**
     * updateStatusDes is filled from the key "update_status_desc".
     */
    @SerializedName("update_status_desc")
    public String updateStatusDes;

    @SerializedName("card_color")
    public String cardColor;

}
