/*
 * Serializable popup description that combines a nested duration mission, rich display text and a
 * strategy string, each mapped to a Gson key.
 */
package app.broadcast.resolution;

import app.live.room.chat.RichText;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupInfo implements Serializable {

    @SerializedName("live_duration_mission_info")
    public LiveDurationMission liveDurationMissionInfo;

    @SerializedName("display_text")
    public RichText displayText;

    @SerializedName("popup_strategy")
    public String popupStrategy;


}
