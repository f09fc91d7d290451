/*
 * Gson-mapped pair of TimeRange values, one for today's activity window and one for tomorrow's.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class ActivityTimeConfig {
    @SerializedName("activity_time_today")
    public TimeRange activityTimeToday;

    @SerializedName("activity_time_tomorrow")
    public TimeRange activityTimeTomorrow;
}
