/*
 * Gson-mapped playback job: approximate wait and timeout in seconds, an execution id, start and
 * end times, a play URL and a list of TS URLs.
 */
package battle.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaybackInfo {
    @SerializedName("approximate_wait_seconds")
    public long approximateWaitSeconds;
    @SerializedName("wait_timeout_seconds")
    public long waitTimeoutSeconds;
    @SerializedName("execution_id")
    public String executionId;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    /**
     * Both URL fields start null and stay null when the JSON omits them.
     */
    @SerializedName("play_url")
    public String playUrl = null;
    @SerializedName("ts_urls")
    public List<String> tsUrls = null;
}
