/*
 * Gift vote message typed GIFT_VOTE_MESSAGE by its constructor: the vote's id, its message and
 * vote types, a time and finish time, and a result list of GiftInfo entries.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import message.type.MessageType;

public class GiftVoteMessage extends BaseMessage {

    @SerializedName("vote_id")
    public long voteId;

    @SerializedName("msg_type")
    public long msgType;

    @SerializedName("vote_type")
    public long voteType;

    @SerializedName("time")
    public long time;

    @SerializedName("finish_time")
    public long finishTime;

    @SerializedName("results")
    public List<GiftInfo> results;

    public GiftVoteMessage() {
        this.type = MessageType.GIFT_VOTE_MESSAGE;
    }
}
