/*
 * Holds one battle's configuration as Gson-mapped fields: player bounds, type, name, timing,
 * visuals, rules, text hints, links, title button configs, reward, penalty and extra ids.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** A PK battle's settings, as the battle messages carry them. */
public class BattleSetting {
    /**
     * Player bounds are longs; an absent min or max key leaves 0.
     */
    @SerializedName("min_players")
    public long minPlayers;
    @SerializedName("max_players")
    public long maxPlayers;
    @SerializedName("battle_type")
    public int battleType;
    @SerializedName("name")
    public String name;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("background")
    public String background;
    @SerializedName("interval")
    public long interval;
    @SerializedName("rule_ids")
    public int ruleIds;
    @SerializedName("rule")
    public String rule;
    @SerializedName("hint")
    public String hint;
    @SerializedName("tip")
    public String tip;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("url")
    public String url;
    @SerializedName("link")
    public String link;
    /**
     * The title and end-title configs share the LinkButton type; an absent key leaves null.
     */
    @SerializedName("title_config")
    public LinkButton titleConfig;
    @SerializedName("end_title_config")
    public LinkButton endTitleConfig;
    /**
     * Reward and penalty are longs; an absent key leaves 0.
     */
    @SerializedName("reward")
    public long reward;
    @SerializedName("penalty")
    public long penalty;
    @SerializedName("extra_ids")
    public int extraIds;
}
