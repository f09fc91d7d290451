/*
 * Gson-mapped battle result: contributor rank lists keyed by string, team task config, battle
 * settings, and the loser's id both as a number and as a string.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;


public class BattleResult {

    @SerializedName("anchor_contributors")
    public Map<String, RankList> anchorContributors;

    @SerializedName("team_task")
    public BattleConfigInfo teamTask;

    @SerializedName("battle_settings")
    public BattleSettings battleSettings;

    @SerializedName("loser_id")
    public long loserId;

    @SerializedName("loser_id_str")
    public String loserIdStr;
}
