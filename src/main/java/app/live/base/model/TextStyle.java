/*
 * Gson data model for styled text: the text, its text color and background color as strings, and
 * an integer text size.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

public class TextStyle {
    @SerializedName("text")
    public String text;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("text_size")
    public int textSize;

    @SerializedName("bg_color")
    public String bgColor;
}
