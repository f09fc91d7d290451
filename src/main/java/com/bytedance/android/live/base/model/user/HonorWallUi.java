package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The honour wall's card backgrounds, one per card position. */
@Keep
public class HonorWallUi {
    @SerializedName("bgs")
    public List<HonorWallBg> bgs = new ArrayList<>();

    /** A card background: a gradient between two colour strings, and an icon. */
    @Keep
    public static class HonorWallBg {
        @SerializedName("gradient_start")
        public String gradientStart;

        @SerializedName("gradient_end")
        public String gradientEnd;

        @SerializedName("icon")
        public ImageModel icon;
    }
}
