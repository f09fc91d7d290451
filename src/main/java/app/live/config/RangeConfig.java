/*
 * Gson-mapped low and high values that default to 120 and 180 when their keys are missing.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class RangeConfig {

    @SerializedName("low_default_value")
    public int lowDefaultValue = 120;

    @SerializedName("default_high_value")
    public int defaultHighValue = 180;
}
