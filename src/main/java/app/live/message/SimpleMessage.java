/*
 * A message subclass that adds one text string from the key "text".
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link CommonMessageSimpleDecoder}. */
public class SimpleMessage extends BaseMessage {
    @SerializedName("text")
    public String text;
}
