/*
 * Gson model of a battle mode message. The constructor tags each instance with the BATTLE_MODE
 * type, and JSON keys map onto the public fields through SerializedName. The steal_tower_data
 * object fills a nested StealTowerData.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class BattleModeMessage extends BaseMessage {
    @SerializedName("mode")
    public int mode;
    @SerializedName("now")
    public long now;
    @SerializedName("steal_tower_data")
    public StealTowerData stealTowerData;

    public BattleModeMessage() {
        this.type = MessageType.BATTLE_MODE;
    }

    /**
     * Nested JSON object with its own start, finish, duration, score and count values. Any key
     * missing from the JSON leaves its field at the Java default of zero or false.
     */
    public static class StealTowerData {

        @SerializedName("start_time")
        public long startTime;
        @SerializedName("finish_time")
        public long finishTime;
        @SerializedName("duration")
        public int duration;
        @SerializedName("attacker_id")
        public long attackerId;
        @SerializedName("finish")
        public boolean finish;
        @SerializedName("trigger_time")
        public int triggerTime;
        @SerializedName("open_score")
        public int openScore;
        @SerializedName("target_score")
        public int targetScore;
        @SerializedName("count")
        public int count;
        @SerializedName("win")
        public int win;

    }
}
