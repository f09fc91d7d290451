/*
 * A message subclass adding an int status and a text string, both read by Gson.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link CommonMessageDecoder}. */
public class SytaToMessage2 extends BaseMessage {
    @SerializedName("status")
    public int status;
    @SerializedName("text")
    public String text;
}
