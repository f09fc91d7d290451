/*
 * Gson-mapped video settings, disabled by default, where every numeric field starts at -1 when its
 * key is missing, the code string starts empty, and hardware use defaults to on.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class VideoConfig {

    /**
     * Static, so Gson skips it by default and it never appears in the JSON.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("enable")
    public boolean enabled = false;

    @SerializedName("with")
    public int width = -1;

    @SerializedName("height")
    public int height = -1;

    @SerializedName("defaultbBitRate")
    public int defaultBitRate = -1;

    @SerializedName("minBitRate")
    public int minBitRate = -1;

    @SerializedName("maxBitRate")
    public int maxBitRate = -1;

    @SerializedName("fps")
    public int fps = -1;

    @SerializedName("vCode")
    public String videoCode = "";

    @SerializedName("useHardware")
    public boolean useHardware = true;

    @SerializedName("captureFps")
    public int captureFps = -1;
}
