package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/*
 * 面板横幅 (Panel Banner)
 */
public class PanelBanner {

    // 背景图
    @SerializedName("bg_image")
    public ImageModel bgImage;

    // 点击跳转的 Scheme URL
    @SerializedName("scheme_url")
    public String schemeUrl;
}
