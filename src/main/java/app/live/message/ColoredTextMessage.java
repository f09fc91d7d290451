/*
 * Gson model of a colored, optionally bold text; the unannotated displayType is matched by Gson
 * under its own field name.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link CommonMessageFlagDecoder}. */
public class ColoredTextMessage extends BaseMessage {
    @SerializedName("color")
    public int color;
    @SerializedName("bold")
    public boolean bold;
    @SerializedName("text")
    public String text;

    public int displayType;
}
