/*
 * Gson-mapped banner made of a background image and a BannerAction holding a scheme URL and button
 * image.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ActivityBanner {
    @SerializedName("bg_image")
    public ImageModel bgImage;

    @SerializedName("action")
    public BannerAction action;
}
