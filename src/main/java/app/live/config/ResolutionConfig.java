/*
 * Gson-mapped switch plus opt_width and opt_height, which are false or 0 when absent;
 * targetResolution has no annotation, so Gson maps it under its own field name.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.ss.ttvideoengine.Resolution;

public class ResolutionConfig {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("opt_width")
    public int optWidth;

    @SerializedName("opt_height")
    public int optHeight;

    public Resolution targetResolution;
}
