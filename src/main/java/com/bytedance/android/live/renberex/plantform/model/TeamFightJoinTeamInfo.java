/*
 * Holds a single team id, mapped from the JSON key team_id by Gson.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TeamFightJoinTeamInfo {
    @SerializedName("team_id")
    public long teamId;
}
