/*
 * A message subclass adding one boolean, read from the JSON key "text".
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link StringMessageDecoder3}. */
public class StringMessage extends BaseMessage {
    @SerializedName("text")
    public boolean text;
}
