/*
 * Schema strings for anchor, audience, interaction and anchor-leave cases, plus an integer enable
 * switch defaulting to 0 and two durations defaulting to 10 and 5.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class SchemaConfig {

    @SerializedName("enable")
    public int enable = 0;

    @SerializedName("predictor_duration")
    public int predictorDuration = 10;

    @SerializedName("activity_banner_duration")
    public int activityBannerDuration = 5;

    @SerializedName("anchor_schema")
    public String anchorSchema;
    @SerializedName("audience_schema")
    public String audienceSchema;
    @SerializedName("audience_interaction_schema")
    public String audienceInteractionSchema;
    @SerializedName("anchor_leave_schema")
    public String anchorLeaveSchema;
}
