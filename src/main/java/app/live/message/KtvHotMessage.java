/*
 * Gson-mapped KTV singing heat update for a song and user, with heat level, status and two level
 * thresholds.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class KtvHotMessage extends BaseMessage {
    @SerializedName("song_id")
    public long songId = 0;
    /**
     * Starts at -1 rather than 0; the other fields start at 0.
     */
    @SerializedName("hot")
    public long hot = -1;
    @SerializedName("hot_level")
    public int hotLevel = 0;
    @SerializedName("user_id")
    public long userId = 0;
    @SerializedName("hot_status")
    public int hotStatus = 0;
    @SerializedName("level2_threshold")
    public long level2Threshold = 0;
    @SerializedName("level3_threshold")
    public long level3Threshold = 0;

    public KtvHotMessage() {
        this.type = MessageType.KTV_USER_SINGING_HOT_MESSAGE;
    }
}
