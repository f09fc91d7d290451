/*
 * Gson wrapper that holds one TeamFightInfo under teamfight_info.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

public class TeamfightWrapper {
    @SerializedName("teamfight_info")
    public TeamFightInfo teamfightInfo;
}
