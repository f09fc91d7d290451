// Replaces the effect (rendering) SDK's utilities: no effect engine runs here, so this stand-in only
// names a version, which the app sends with its asset requests and logs.
package com.bef.effectsdk;

public final class EffectSDKUtils {
    private EffectSDKUtils() {
    }

    public static String getSdkVersion() {
        return "0.0.0";
    }
}
