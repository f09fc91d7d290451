package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link TextMessageDecoder9}. */
public class CountMessage extends BaseMessage {
    @SerializedName("label")
    public String label;
    @SerializedName("amount")
    public long amount;
}
