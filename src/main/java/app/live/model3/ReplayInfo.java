/*
 * Holds a replay's URL, a content id string and an int replay duration.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class ReplayInfo {

    @SerializedName("replay_url")
    public String replayUrl;

    @SerializedName("content_uniq_id")
    public String contentUniqId;

    @SerializedName("replay_duration")
    public int replayDuration;
}
