/*
 * Gson-mapped map from long keys to strings, read from the live_core_info_map key.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LiveCoreInfo {

    @SerializedName("live_core_info_map")
    public Map<Long, String> liveCoreInfoMap;
}
