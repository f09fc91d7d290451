package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Match state keyed by long user ids, with overall and current winners.
 */
public class MatchState {

    /**
     * Field is named ended but maps the "end" key.
     */
    @SerializedName("end")
    public boolean ended;

    @SerializedName("user_infos")
    public Map<Long, BattleUserStat> userInfos;

    @SerializedName("current_match")
    public long currentMatch;

    @SerializedName("winner_uid")
    public long winnerUid;

    @SerializedName("current_winner_uid")
    public long currentWinnerUid;

    /** How many matches the series has, and how many rounds in all (from the pushed message). */
    public long matchCount;

    public long totalRounds;
}
