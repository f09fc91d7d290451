package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * Per-room switches for rendering the live stream on a surface: landscape rooms read
 * landscapeEnabled; portrait rooms read the switch of their live mode (first = video,
 * second = audio, other = every other mode). Every switch is off when its key is absent.
 */
@Keep
public class LiveStreamSurfaceRenderConfig {
    @SerializedName("landscape_enabled")
    public boolean landscapeEnabled;

    @SerializedName("first_mode_enabled")
    public boolean firstModeEnabled;

    @SerializedName("second_mode_enabled")
    public boolean secondModeEnabled;

    @SerializedName("other_mode_enabled")
    public boolean otherModeEnabled;
}
