/*
 * Gson-mapped pair of a HighlightText list under contents and a color string under
 * high_light_color. Gson leaves either field null when its key is missing.
 */
package app.live.message;

import app.live.chatroom.proto.HighlightText;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HighlightContents {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("contents")
    public List<HighlightText> contents;
    @SerializedName("high_light_color")
    public String highLightColor;
}
