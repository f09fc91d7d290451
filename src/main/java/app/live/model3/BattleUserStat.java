/*
 * Holds one user's win count; MatchState maps these by Long user id.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class BattleUserStat {

    @SerializedName("win_count")
    public long winCount;
}
