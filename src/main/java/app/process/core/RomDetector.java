/*
 * Tells a few device makers apart by upper-casing Build.MANUFACTURER and checking that it contains
 * a fixed name; a null maker answers false.
 */
package app.process.core;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the maker of the device's system from Build.MANUFACTURER.
 */
public final class RomDetector {
    private RomDetector() {
    }

    private static boolean madeBy(String name) {
        String manufacturer = Build.MANUFACTURER;
        // Locale.ROOT keeps the upper-casing apart from the device language; contains means a name
        // with extra text, such as "huawei tech", still matches.
        return manufacturer != null && manufacturer.toUpperCase(Locale.ROOT).contains(name);
    }

    public static boolean isHuawei() {
        return madeBy("HUAWEI");
    }

    public static boolean isVivo() {
        return madeBy("VIVO");
    }

    public static boolean isOppo() {
        return madeBy("OPPO");
    }

    public static boolean isXiaomi() {
        return madeBy("XIAOMI");
    }
}
