/*
 * Gson model of a ward's level: type, level, status, total days, and the start and expiry of the
 * current period.
 */
package live.ward.model;

import com.google.gson.annotations.SerializedName;

public class WardLevelInfo {
    /**
     * Primitive fields read 0 when their key is missing, so 0 cannot be told apart from absent.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("level")
    public long level;

    @SerializedName("current_period")
    public WardPeriod currentPeriod;

    @SerializedName("total_days")
    public long totalDays;

    @SerializedName("status")
    public int status;

    /**
     * Declared static so Gson can build it without an enclosing WardLevelInfo instance.
     */
    public static class WardPeriod {
        @SerializedName("started_at")
        public long startedAt;

        @SerializedName("expire_at")
        public long expireAt;
    }
}
