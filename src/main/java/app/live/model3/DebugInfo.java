/*
 * Wraps the debug_info object as a plain string-to-string map.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class DebugInfo {
    @SerializedName("debug_info")
    public Map<String, String> debugInfo;
}
