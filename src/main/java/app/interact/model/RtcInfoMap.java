/*
 * Gson model of a map from long keys to RTC info strings.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RtcInfoMap {
    @SerializedName("rtc_info_map")
    public Map<Long, String> rtcInfoMap;
}
