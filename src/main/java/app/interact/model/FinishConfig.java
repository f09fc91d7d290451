/*
 * Gson model of a list of durations and a fallback delay in seconds.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FinishConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("duration_list")
    public List<Integer> durationList;

    /**
     * Defaults to 5 seconds, and keeps that value when the JSON has no finish_fallback_delay_sec
     * key.
     */
    @SerializedName("finish_fallback_delay_sec")
    public long finishFallbackDelaySec = 5;
}
