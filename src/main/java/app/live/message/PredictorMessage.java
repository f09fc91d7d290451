/*
 * One predictor option's rank, percent, votes, name, id, status and timing, each mapped by Gson
 * from its snake_case key.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link PredictorOption}, decoded by {@link StatisticsDecoder}. */
public class PredictorMessage {
    /**
     * Every numeric field is a long, so an absent key leaves 0 rather than null.
     */
    public static class PredictorOption {
        @SerializedName("rank")
        public long rank;
        @SerializedName("percent")
        public long percent;
        @SerializedName("votes")
        public long votes;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public long id;
        @SerializedName("status")
        public long status;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("duration")
        public long duration;
    }
}
