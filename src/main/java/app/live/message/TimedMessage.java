/*
 * A message with room and user ids, a timestamp, a sequence number and a count, all stored as
 * longs.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ExtendedMessageDecoder5}. */
public class TimedMessage extends BaseMessage {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("sequence")
    public long sequence;
    @SerializedName("count")
    public long count;
}
