/*
 * Gson-mapped list of VoteInfo entries under a shared vote_type key.
 */
package app.vote.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteList {
    @SerializedName("vote_type")
    public long voteType;
    @SerializedName("votes")
    public List<VoteInfo> votes;

}
