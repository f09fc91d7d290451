/*
 * An enabled flag and a threshold, with a no-argument constructor that sets them to 1 and 5.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class FrequencyConfig {

    /**
     * enabled : 1
     * threshold : 5
     */

    @SerializedName("enabled")
    public int enabled;
    @SerializedName("threshold")
    public int threshold;

    public FrequencyConfig(int enabled, int threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so keys absent from the JSON keep 1
     * and 5.
     */
    public FrequencyConfig() {
        this.enabled = 1;
        this.threshold = 5;
    }
}
