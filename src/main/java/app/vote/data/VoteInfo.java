/*
 * Gson-mapped record of one vote: its numeric fields plus a list of GiftInfo results, each bound
 * to the snake_case JSON key named in its @SerializedName.
 */
package app.vote.data;

import com.google.gson.annotations.SerializedName;

import app.live.message.GiftInfo;

import java.util.List;

public class VoteInfo {
    @SerializedName("vote_id")
    public long voteId;
    @SerializedName("vote_type")
    public long voteType;
    @SerializedName("finish_time")
    public long finishTime;
    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("status")
    public long status;
    @SerializedName("results")
    public List<GiftInfo> results;

}
