package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The activity badges on the profile's honour wall. */
@Keep
public class ActivityBadges {
    @SerializedName("badges")
    public List<NewProfileBadge> badges;

    /** A badge card: its name, icon, right-side image and background gradient. */
    @Keep
    public static class NewProfileBadge {
        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public ImageModel image;

        @SerializedName("right_icon")
        public ImageModel rightIcon;

        @SerializedName("bg_color")
        public GradientColor bgColor;
    }

    /** Two colour strings, as Color.parseColor reads them. */
    @Keep
    public static class GradientColor {
        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;
    }
}
