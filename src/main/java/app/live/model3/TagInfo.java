/*
 * Styled label: text content, a font colour string, and optional icon and background ImageModels.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class TagInfo {

    @SerializedName("content")
    public String content;

    @SerializedName("font_color")
    public String fontColor;

    @SerializedName("icon_image")
    public ImageModel iconImage;

    @SerializedName("bg_image")
    public ImageModel bgImage;
}
