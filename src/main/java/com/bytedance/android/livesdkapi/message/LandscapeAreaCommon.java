/*
 * Three display flags and a list of color strings, filled by Gson from JSON keys or by
 * _LandscapeAreaCommon_ProtoDecoder from protobuf tags 1 to 4. The flags start false.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LandscapeAreaCommon {

    @SerializedName("show_head")
    public boolean showHead;
    public boolean isShowHead() {
        return showHead;
    }
    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    @SerializedName("show_nickname")
    public boolean showNickName;
    public boolean isShowNickName() {
        return showNickName;
    }
    public void setShowNickName(boolean showNickName) {
        this.showNickName = showNickName;
    }

    @SerializedName("show_font_color")
    public boolean showFontColor;
    public boolean isShowFontColor() {
        return showFontColor;
    }
    public void setShowFontColor(boolean showFontColor) {
        this.showFontColor = showFontColor;
    }

    /**
     * Gson leaves this null when color_value is absent, but the protobuf decoder always starts it
     * as an empty list, so callers may get either.
     */
    @SerializedName("color_value")
    public List<String> colorList;
}
