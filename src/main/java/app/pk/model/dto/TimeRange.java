/*
 * Gson-mapped span given by a start time and an end time, both held as long values.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class TimeRange {
    @SerializedName("start_time")
    public long startTime; // 开始时间

    @SerializedName("end_time")
    public long endTime;   // 结束时间
}
