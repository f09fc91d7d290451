/*
 * Gson-mapped room skin: one skin field holding a RoomSkinConfig, which groups toolbar, banner and
 * share images, colour strings for the comment placeholder, tabs and anchor texts, and
 * GradientColors for the unfollowed and followed states.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class RoomSkin {

    /**
     * Nested static, so Gson builds it without a RoomSkin instance.
     */
    public static class RoomSkinConfig {
        @SerializedName("tool_bar_image")
        public ImageModel toolBarImage;

        @SerializedName("user_banner_image")
        public ImageModel userBannerImage;

        @SerializedName("comment_place_holder_bg_color")
        public String commentPlaceHolderBgColor;

        @SerializedName("share_icon")
        public ImageModel shareIcon;

        @SerializedName("tab_selected_color")
        public String tabSelectedColor;

        @SerializedName("tab_unselected_color")
        public String tabUnselectedColor;

        @SerializedName("comment_place_holder_color")
        public String commentPlaceHolderColor;

        @SerializedName("anchor_name_color")
        public String anchorNameColor;

        @SerializedName("anchor_info_color")
        public String anchorInfoColor;

        @SerializedName("unfollow_skin")
        public GradientColors unfollowSkin;

        @SerializedName("followed_skin")
        public GradientColors followedSkin;
    }

    /**
     * A left and a right colour plus a font colour, all strings whose format is not checked here.
     */
    public static class GradientColors {
        @SerializedName("left_color")
        public String leftColor;

        @SerializedName("right_color")
        public String rightColor;

        @SerializedName("font_color")
        public String fontColor;
    }

    @SerializedName("skin")
    public RoomSkinConfig skin;
}
