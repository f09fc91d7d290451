/*
 * Gson holder pairing a string-keyed map of TeamTaskInfo entries with one TeamTaskConfig.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BattleConfigInfo {
    @SerializedName("info")
    public Map<String, TeamTaskInfo> info;

    @SerializedName("config")
    public TeamTaskConfig config;
}
