/*
 * Holds a battle's settings as carried with a result: a setting id, player limit, minimum score,
 * timing, visuals, rules, hints, title button configs, reward, penalty and extra ids.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** The settings a battle result carries; its tags differ from BattleSetting's. */
public class BattleSettings {
    /**
     * Unlike BattleSetting, it has setting_id and min_score but no min_players, start_time, icon,
     * url or link.
     */
    @SerializedName("setting_id")
    public long settingId;
    @SerializedName("max_players")
    public long maxPlayers;
    @SerializedName("battle_type")
    public int battleType;
    @SerializedName("name")
    public String name;
    @SerializedName("min_score")
    public long minScore;
    @SerializedName("duration")
    public long duration;
    @SerializedName("interval")
    public long interval;
    @SerializedName("background")
    public String background;
    @SerializedName("rule_ids")
    public int ruleIds;
    @SerializedName("rule")
    public String rule;
    @SerializedName("hint")
    public String hint;
    @SerializedName("tip")
    public String tip;
    /**
     * Both title configs are LinkButton objects; an absent key leaves null.
     */
    @SerializedName("title_config")
    public LinkButton titleConfig;
    @SerializedName("end_title_config")
    public LinkButton endTitleConfig;
    @SerializedName("reward")
    public long reward;
    @SerializedName("penalty")
    public long penalty;
    @SerializedName("extra_ids")
    public int extraIds;
}
