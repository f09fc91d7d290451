/*
 * Gson-mapped target of a banner: a scheme URL and the image shown on its button.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BannerAction {
    @SerializedName("scheme_url")
    public String schemeUrl;

    @SerializedName("action_image")
    public ImageModel actionImage; // 按钮图标
}
