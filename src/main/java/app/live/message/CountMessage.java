package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link TextMessageDecoder9}. */
public class CountMessage extends BaseMessage {
    @SerializedName("label")
    public String label;
    @SerializedName("amount")
    public long amount;

    /** Written by {@link CountMessageDecoder} (tags 2 and 3). */
    public String content;

    public int count;
}
