/*
 * Gson-mapped gift and KTV vote switches, URIs and a text plan. The enabled flags and the text
 * plan are Integer rather than int, so a missing key leaves them null and readers must check for
 * null before unboxing.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class VoteConfig {
    @SerializedName("gift_vote_enabled")
    public Integer giftVoteEnabled;

    @SerializedName("gift_vote_create_uri")
    public String giftVoteCreateUri;

    @SerializedName("gift_vote_detail_uri")
    public String giftVoteDetailUri;

    @SerializedName("ktv_vote_enabled")
    public Integer ktvVoteEnabled;

    @SerializedName("ktv_vote_create_uri")
    public String ktvVoteCreateUri;

    @SerializedName("ktv_vote_detail_uri")
    public String ktvVoteDetailUri;

    @SerializedName("ktv_vote_text_plan")
    public Integer ktvVoteTextPlan;
}
