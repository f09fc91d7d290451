/*
 * Gson model of a match: the matched users as MatcherInfo entries, sponsor id, reason and activity
 * texts, a wait value, a precision match id and sign_extra. It holds data only.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchInfo {

    @SerializedName("matchers")
    public List<MatcherInfo> matchers;

    @SerializedName("sign_extra")
    public String signExtra;

    @SerializedName("sponsor_id")
    public long sponsorId;

    @SerializedName("match_reason")
    public String matchReason;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("recommend_reason")
    public String recommendReason;

    @SerializedName("wait_seconds")
    public long waitSeconds;

    @SerializedName("precision_match_id")
    public long precisionMatchId;
}
