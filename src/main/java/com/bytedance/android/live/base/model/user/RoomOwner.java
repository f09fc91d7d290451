package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room part of an owner's certification: the badge that the user-info area animates, its
 * kind ({@code type}), title image, subtitle and gradient colours.
 */
@Keep
public class RoomOwner {
    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public ImageModel title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("left_color")
    public String leftColor;

    @SerializedName("right_color")
    public String rightColor;
}
