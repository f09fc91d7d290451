/*
 * Serializable holder for two mission integers bound to Gson keys; the boxed Integer fields stay
 * null when a value is absent.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveDurationMission implements Serializable {

    @SerializedName("live_duration_mission_value")
    public Integer liveDurationMissionValue;

    @SerializedName("live_duration_mission_diamond")
    public Integer liveDurationMissionDiamond;

}
