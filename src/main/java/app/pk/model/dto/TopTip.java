/*
 * Gson-mapped top tip: an image, text content, a numeric tip type and a scheme URL.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

// 顶部提示
public class TopTip {
    @SerializedName("img")
    public ImageModel img;

    @SerializedName("content")
    public String content;

    // 提示类型
    @SerializedName("top_tip_type")
    public long topTipType;

    @SerializedName("scheme_url")
    public String schemeUrl;
}
