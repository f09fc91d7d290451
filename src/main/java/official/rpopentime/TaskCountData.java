/*
 * Gson model with the show-panel flag and remaining task count.
 */
package official.rpopentime;

import com.google.gson.annotations.SerializedName;

public class TaskCountData {

    @SerializedName("show_panel")
    public boolean showPanel;

    @SerializedName("left_task_count")
    public long leftTaskCount;
}
