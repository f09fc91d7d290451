/*
 * Holds a streak: how many battles in a row, and an int result type.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class ConsecutiveRecord {

    @SerializedName("consecutive_count")
    public long consecutiveCount;

    @SerializedName("battle_result_type")
    public int battleResultType;
}
