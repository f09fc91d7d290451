/*
 * Groups the profile card's colour settings by part, as Gson maps them from the skin JSON. Single
 * colours are plain string fields, while the nickname gradient, tags, secondary buttons and honour
 * wall each get a small nested holder. Any part missing from the JSON stays null, so readers check
 * each one before use.
 */
package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The profile card's colours, by part; every colour is a colour string or name. */
@Keep
public class ProfileCustomSkin {
    @SerializedName("nick_name_color")
    public GradientColor nickNameColor;

    @SerializedName("follow_info_color")
    public String followInfoColor;

    @SerializedName("signature_color")
    public String signatureColor;

    @SerializedName("tag_skin")
    public TagUI tagSkin;

    @SerializedName("secondary_button_skin")
    public SecondaryButtonUI secondaryButtonSkin;

    @SerializedName("honor_wall_skin")
    public HonorWallUI honorWallSkin;

    /**
     * Two colour strings under the keys from and to; either may be null when its key is absent.
     */
    @Keep
    public static class GradientColor {
        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;
    }

    @Keep
    public static class TagUI {
        @SerializedName("word_color")
        public String wordColor;

        @SerializedName("background_color")
        public String backgroundColor;
    }

    @Keep
    public static class SecondaryButtonUI {
        @SerializedName("icon_color")
        public String iconColor;

        @SerializedName("border_color")
        public String borderColor;

        /**
         * Same key as background_color in TagUI, but each nested holder reads its own JSON object,
         * so the two never collide.
         */
        @SerializedName("background_color")
        public String backgroundColor;
    }

    @Keep
    public static class HonorWallUI {
        @SerializedName("title_color")
        public String titleColor;

        @SerializedName("content_color")
        public String contentColor;
    }
}
