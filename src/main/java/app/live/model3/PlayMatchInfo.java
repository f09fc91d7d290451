/*
 * Pairs an int play type code with a MatchState read from the multiple_matches_3 key.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class PlayMatchInfo {
    @SerializedName("operational_play_type")
    public int operationalPlayType;

    @SerializedName("multiple_matches_3")
    public MatchState multipleMatches;
}
