/*
 * Gson model for battle data: the battle_mode JSON field maps to a BattleMode, and battle_scores
 * is kept as a raw JsonArray.
 */
package app.live.player.user;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import app.live.model3.BattleMode;

public class BattleInfo {

    @SerializedName("battle_mode")
    public BattleMode battleMode;

    @SerializedName("battle_scores")
    public JsonArray battleScores;
}
