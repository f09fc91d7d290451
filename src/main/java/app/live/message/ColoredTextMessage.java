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
    /** What the notice is: 1 the e-commerce replay-save notice, 3 the J-auth notice (JAuthNotifyInterceptor). */
    @SerializedName("kind")
    public int kind;
}
