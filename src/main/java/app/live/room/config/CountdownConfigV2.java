/*
 * The same countdown settings as CountdownConfig, but isEnabled accepts only enable types 2 and 3.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CountdownConfigV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("enable_type")
    public int enableType;

    @SerializedName("total_time")
    public int totalTime = 60;

    @SerializedName("delay_time")
    public int delayTime = 3;

    public boolean isEnabled() {
        // So a value of 1, which enables CountdownConfig, leaves this one off.
        return this.enableType == 2 || this.enableType == 3;
    }
}
