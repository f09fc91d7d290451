/*
 * Gson-mapped set of three rich-text strings for the auto-match banner: the main guide, the sub
 * guide and the button label.
 */
package app.pk.model.dto;

import app.live.room.chat.RichText;

import com.google.gson.annotations.SerializedName;

public class AutoMatchBanner {

    // 主引导文案
    @SerializedName("main_guide_text")
    public RichText mainGuideText;

    // 副引导文案
    @SerializedName("sub_guide_text")
    public RichText subGuideText;

    // 按钮文案
    @SerializedName("button_text")
    public RichText buttonText;
}
