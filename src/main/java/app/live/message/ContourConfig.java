/*
 * Gson-mapped contour settings: an on/off flag, a frequency and a user count.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class ContourConfig extends BaseMessage {
    @SerializedName("contour_enable")
    public boolean contourEnable;
    @SerializedName("frequency")
    public long frequency;
    @SerializedName("user_count")
    public long userCount;
}
