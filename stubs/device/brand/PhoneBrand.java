// Replaces the maker's phone-brand helper (device.brand.PhoneBrand): tells the maker of the device
// from android.os.Build, and holds the MIUI answer that the status-bar code works out once.
package device.brand;

import android.os.Build;

public class PhoneBrand {
    public static boolean isMiui;
    public static boolean miuiChecked;

    public static boolean isMeizu() {
        return containsIgnoreCase(Build.MANUFACTURER, "meizu") || containsIgnoreCase(Build.BRAND, "meizu")
                || containsIgnoreCase(Build.DISPLAY, "flyme");
    }

    private static boolean containsIgnoreCase(String value, String part) {
        return value != null && value.toLowerCase(java.util.Locale.US).contains(part);
    }
}
