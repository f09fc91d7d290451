/*
 * Gson-mapped text content, with a flag that says whether to highlight it.
 */
package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

public class HighlightText {
    @SerializedName("content")
    public String content;
    @SerializedName("need_high_light")
    public boolean needHighLight;
}
