package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** A PK battle's settings, as the battle messages carry them. */
public class BattleSetting {
    @SerializedName("battle_id")
    public long battleId;
    /** When the battle was created, before it starts (ms). */
    @SerializedName("create_time")
    public long createTime;
    /** Seconds a created battle may wait for its start. */
    @SerializedName("wait_seconds")
    public long waitSeconds;
    /** When the battle finished (ms); 0 while it runs. */
    @SerializedName("finish_time")
    public long finishTime;
    /** When the after-battle (punish) phase began (ms); 0 until then. */
    @SerializedName("punish_start_time")
    public long punishStartTime;
    /** Length of the after-battle phase in seconds. */
    @SerializedName("punish_duration")
    public long punishDuration;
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
    // The in-room battle's channel, as its battle info message carries it (InRoomPkPresenter).
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("pk_room_id")
    public long pkRoomId;
    @SerializedName("pk_tag")
    public String pkTag;
    @SerializedName("scene_type")
    public int sceneType;
    @SerializedName("layout_type")
    public int layoutType;
    /** 2: the battle is on. */
    @SerializedName("match_status")
    public int matchStatus;
    @SerializedName("channel_key")
    public String channelKey;
}
