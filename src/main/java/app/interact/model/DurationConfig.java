package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Arrays;
import java.util.List;

/**
 * Gson model holding a list of durations.
 */
public class DurationConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("duration_list")
    public List<Integer> durationList;

    /** Durations (seconds) offered before the config arrives; includes the 900 s default pick. */
    public static List<Integer> defaultDurationList() {
        return Arrays.asList(300, 600, 900, 1200, 1800);
    }
}
