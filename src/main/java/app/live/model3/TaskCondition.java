/*
 * Holds a need-reach flag, a duration and an element type; the explicit defaults equal Java's own
 * false and 0.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class TaskCondition
{

    @SerializedName("need_reach")
    public boolean needReach = false;

    @SerializedName("duration")
    public long duration = 0;

    @SerializedName("elem_type")
    public long elemType = 0;
}
