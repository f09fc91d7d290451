package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * The "back to the previous room" button: whether it is on, its display condition (3 never
 * shows it, 4 keeps it without a countdown), and its fold delay and show duration in seconds.
 * Off and 0 when the keys are absent.
 */
@Keep
public class BackToPreRoomConfig {
    @SerializedName("enable")
    private boolean enabled;

    @SerializedName("condition")
    public int condition;

    @SerializedName("fold_delay")
    public int foldDelay;

    @SerializedName("show_duration")
    public int showDuration;

    public boolean isEnabled() {
        return enabled;
    }
}
