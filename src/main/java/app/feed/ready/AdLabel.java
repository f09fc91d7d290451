package app.feed.ready;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The small tag shown before an ad's title: its text, text colour and background colour.
 */
public class AdLabel implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("color_text")
    private String colorText;
    @SerializedName("color")
    private String color;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getColorText() { return colorText; }
    public void setColorText(String colorText) { this.colorText = colorText; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
}
