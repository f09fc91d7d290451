/*
 * Gson model with one list of integer durations read from duration_list, and no logic of its own.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DurationConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("duration_list")
    public List<Integer> durationList;
}
