package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The team-task settings of a PK: the period settings by id, when they changed, and the status. */
public class TeamTaskConfig {
    @SerializedName("period_configs")
    public Map<Long, TeamTaskPeriodConfig> periodConfigs;
    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("status")
    public int status;
    /** The task's kind; 7 is the top-smash task. */
    @SerializedName("task_type")
    public long taskType;
}
