/*
 * Detects emulators from build properties, and picks out those whose VM runs on x86 while
 * reporting an ARM primary ABI.
 */
package com.bytedance.common.jato.util;

import android.os.Build;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static boolean isEmulator() {
        // Null build fields become empty strings, so the string tests below cannot throw.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    public static boolean isEmulatorTrans2Arm() {
        String arch = System.getProperty("os.arch", "");
        String[] abis = Build.SUPPORTED_ABIS;
        // True only for an emulator whose os.arch contains "86" (x86 or x86_64) while
        // SUPPORTED_ABIS[0], the preferred ABI, starts with "arm". A null or empty ABI list gives
        // false.
        return isEmulator() && arch.contains("86") && abis != null && abis.length > 0 && abis[0].startsWith("arm");
    }
}
