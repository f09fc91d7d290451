/*
 * Gson-mapped permit limits for anchors and audience, each with a frequency and a maximum count,
 * plus an upload size. createDefault() sets both frequencies to 4.0, both counts to 5 and the
 * upload size to 0, while a parsed instance gets 0 for any missing key, as no field has an
 * initializer.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PermitLimitConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("anchor_frequency")
    public float anchorFrequency;

    @SerializedName("anchor_maximum_count")
    public int anchorMaximumCount;

    @SerializedName("audience_frequency")
    public float audienceFrequency;

    @SerializedName("audience_maximum_count")
    public int audienceMaximumCount;

    @SerializedName("permit_uploadsize")
    public int permitUploadSize;

    /**
     * PatchProxy runs first, and a supported result replaces this default.
     */
    public static PermitLimitConfig createDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56821);
        if (proxy.isSupported) {
            return (PermitLimitConfig) proxy.result;
        }
        PermitLimitConfig permitLimitConfig = new PermitLimitConfig();
        permitLimitConfig.anchorFrequency = 4.0f;
        permitLimitConfig.anchorMaximumCount = 5;
        permitLimitConfig.audienceFrequency = 4.0f;
        permitLimitConfig.audienceMaximumCount = 5;
        permitLimitConfig.permitUploadSize = 0;
        return permitLimitConfig;
    }
}
