/*
 * Gson model whose only field is a boolean read from the "content" key.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link CommonWrapperDecoder}. */
public class CommonWrapperMessage extends BaseMessage {
    @SerializedName("content")
    public boolean content;
}
