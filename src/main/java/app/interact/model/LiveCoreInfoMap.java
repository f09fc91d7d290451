/*
 * Gson model of a map from long keys to live-core info strings.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LiveCoreInfoMap {
    @SerializedName("live_core_info_map")
    public Map<Long, String> liveCoreInfoMap;
}
