/*
 * Gson-mapped battle mode: an int mode code and, in StealTowerData, the steal-tower timing, open
 * and target scores, the attacking side's id, finish and win state, trigger time, count and level.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class BattleMode {

    @SerializedName("mode")
    public int mode;

    @SerializedName("steal_tower_data")
    public StealTowerData stealTowerData;

    /**
     * Start and finish times are longs while duration and trigger time are ints; level has no JSON
     * key, so Gson reads it only under the name level.
     */
    public static class StealTowerData {

        // 偷塔开始计时时间
        @SerializedName("start_time")
        public long startTime;

        // 偷塔终止时间
        @SerializedName("finish_time")
        public long finishTime;

        // 偷塔持续时间
        @SerializedName("duration")
        public int duration;

        // 开启偷塔的分数
        @SerializedName("open_score")
        public int openScore;

        // 目标偷塔分数
        @SerializedName("target_score")
        public int  targetScore;

        // 偷塔的一方
        @SerializedName("attacker_id")
        public long  attackerId;

        // 是否偷塔结束
        @SerializedName("finish")
        public boolean finish;

        // 偷塔胜利
        @SerializedName("win")
        public int win;

        @SerializedName("trigger_time")
        public int triggerTime;

        @SerializedName("count")
        public int count;

        /** The steal-tower level (field 1 of the pushed message). */
        public int level;
    }
}
