/*
 * Holds live-broadcast feature switches mapped from JSON by Gson. Equality and hashing use only
 * the three boolean switches, so two configs with different toast settings still compare equal.
 * hashCode first asks the Robust PatchProxy whether to supply a result, and falls back to packing
 * the switches into bits.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveFeatureConfig {



    public static ChangeQuickRedirect changeQuickRedirect;


    public static class Toast2 {
        @SerializedName("new_anchor")
        public boolean newAnchor;
    }

    @SerializedName("enable_live_audio")
    public boolean enableLiveAudio;
    @SerializedName("enable_live_screenshot")
    public boolean enableLiveScreenshot;
    @SerializedName("enable_live_third_party")
    public boolean enableLiveThirdParty;
    @SerializedName("toast")
    public Toast2 toast;


    @Override public boolean equals(Object obj) {
        if (obj instanceof LiveFeatureConfig) {
            LiveFeatureConfig another = (LiveFeatureConfig) obj;
            // The toast field is left out of this comparison, and a null or non-config argument
            // returns false.
            return enableLiveAudio == another.enableLiveAudio
                    && enableLiveThirdParty == another.enableLiveThirdParty
                    && enableLiveScreenshot == another.enableLiveScreenshot;
        }
        return false;
    }


    /**
     * The hash comes from the same three boolean switches that equality compares, so equal
     * configs have equal hashes.
     */
    @Override public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3489);
        // When the proxy reports the call as supported, its result replaces the computed hash.
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Each switch sets its own bit, giving values 0 to 7; for example, audio and screenshot on
        // with third party off gives 4|1 = 5.
        return (enableLiveAudio ? 4 : 0) | (enableLiveThirdParty ? 2 : 0) | (enableLiveScreenshot ? 1 : 0);
    }
}
