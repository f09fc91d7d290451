/*
 * Gson model of a toolbar background: a numeric switch value, a color string and a background
 * image.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class ToolbarBackgroundConfig {
    /**
     * The JSON key "switch" is a Java keyword, so the field carries another name and the
     * annotation maps it.
     */
    @SerializedName("switch")
    public long needSwitch;

    @SerializedName("color")
    public String color;

    @SerializedName("image")
    public ImageModel background;
}
