/*
 * Gson-mapped limits on starting, ending and refused PK requests, with frequency control disabled
 * by default. The interval defaults are written as products: 60 * 1000 is 60000 and 300 * 1000 is
 * 300000.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class PkLimitConfig {

    @SerializedName("live_pk_disable_frequency_control")
    public boolean disableFrequencyControl = true;

    @SerializedName("start_limit_interval")
    public int startLimitInterval = 1000;

    @SerializedName("initiative_end_times_limit")
    public int initiativeEndTimesLimit = 100;

    @SerializedName("end_limit_interval")
    public int endLimitInterval = 60 * 1000;

    @SerializedName("continuous_refused_limit_interval")
    public int continuousRefusedLimitInterval = 300 * 1000;

    @SerializedName("refused_times_limit")
    public int refusedTimesLimit = 10;

    @SerializedName("rufused_limit_interval")
    public int refusedLimitInterval = 60 * 1000;
}
