package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** The PK settings of a room: when it starts, its type, players, name, reward, duration and interval. */
public class BattleSettingInRoom {
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("battle_type")
    public int battleType;
    @SerializedName("max_players")
    public long maxPlayers;
    @SerializedName("name")
    public String name;
    @SerializedName("reward")
    public long reward;
    @SerializedName("duration")
    public long duration;
    @SerializedName("interval")
    public long interval;
    @SerializedName("battle_id")
    public long battleId;
    @SerializedName("theme")
    public String theme;
    // The in-room battle's channel (InRoomPkPresenter.loadBattleStats, InRoomControlWidget).
    @SerializedName("channel_key")
    public String channelKey;
    @SerializedName("pk_room_id")
    public long pkRoomId;
    @SerializedName("room_id")
    public long roomId;
    /** 2: an in-room battle. */
    @SerializedName("mode")
    public long mode;
}
