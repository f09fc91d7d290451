/*
 * One period of a team task, held as a start time and an end time.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _TeamTaskPeriodConfig_ProtoDecoder}. */
public class TeamTaskPeriodConfig {
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
}
