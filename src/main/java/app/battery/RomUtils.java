/*
 * Identifies the device's chip vendor and ROM family. isKirinChip inspects Build.HARDWARE, and
 * isOppo checks Build.MANUFACTURER before falling back to reading ROM-specific system properties
 * through getSystemProperty. Results are kept in static fields (kirinCache, romName, romVersion),
 * so later calls skip the detection work. Each public method first offers the call to the patch
 * hook in changeQuickRedirect, and it returns the patched result whenever that result is
 * supported.
 */
package app.battery;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RomUtils {
    /**
     * Three-state cache for isKirinChip: -1 means not yet computed, 1 means Kirin and 0 means not
     * Kirin.
     */
    public static int kirinCache = -1;
    /**
     * ROM version stored alongside romName by isOppo's fallback detection; it is "unknown" for
     * unrecognised ROMs.
     */
    public static String romVersion;

    /**
     * Detected ROM family, null until isOppo's fallback detection first runs; once it is set,
     * later calls compare it directly and read no properties.
     */
    public static String romName;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads an Android system property by calling the hidden SystemProperties.get(String) through
     * reflection; the method is static, so the first argument to invoke serves only as a
     * placeholder.
     */
    public static String getSystemProperty(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 82557);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returned unchanged when the reflective lookup throws, so a failed lookup looks like an
        // empty property to callers, which test results with TextUtils.isEmpty.
        String value = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            value = (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{key});
            StringBuilder sb = new StringBuilder();
            sb.append("key is:");
            sb.append(key);
            sb.append(" prop is: ");
            sb.append(value);
            Logger.d("RomUtils", sb.toString());
        } catch (Exception e) {
            Logger.e("RomUtils", "read the content of build.prop exception.", e);
        }
        return value;
    }

    public static boolean isKirinChip() {
        boolean isKirin = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82553);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reuses the answer from an earlier call; only the initial -1 leads to the hardware check
        // below.
        int cached = kirinCache;
        if (cached != -1) {
            if (cached == 1) {
                isKirin = true;
            }
            return isKirin;
        }
        String hardware = Build.HARDWARE;
        // Case-insensitive substring match. For example, a HARDWARE value of "hi3660" contains
        // "hi" and counts as Kirin, while an empty value counts as not Kirin.
        if (!TextUtils.isEmpty(hardware) && (hardware.toLowerCase().contains("hi") || hardware.toLowerCase().contains("kirin"))) {
            isKirin = true;
        }
        // Stores the result as 1 or 0 so that the next call returns at the cache check.
        kirinCache = isKirin ? 1 : 0;
        return isKirin;
    }

    public static boolean isOppo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82556);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Fast path: a manufacturer of "oppo" in any letter case returns true without touching the
        // ROM cache.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.toLowerCase().equals("oppo")) {
            return true;
        }
        // Falls back to detecting the ROM by its system properties, cached in romName / romVersion
        PatchProxyResult romResult = PatchProxy.proxy(new Object[]{"OPPO"}, null, changeQuickRedirect, true, 82554);
        if (romResult.isSupported) {
            return (Boolean) romResult.result;
        }
        String cachedRomName = romName;
        if (cachedRomName != null) {
            return cachedRomName.equals("OPPO");
        }
        // Probes vendor properties in a fixed order and stops at the first non-empty one, so a
        // device exposing both MIUI and EMUI properties is classed as MIUI; each match reads its
        // property a second time to store the version.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            romVersion = getSystemProperty("ro.miui.ui.version.name");
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            romVersion = getSystemProperty("ro.build.version.emui");
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
            romVersion = getSystemProperty("ro.build.version.opporom");
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
            romVersion = getSystemProperty("ro.vivo.os.version");
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
            romVersion = getSystemProperty("ro.smartisan.version");
            romName = "SMARTISAN";
        } else if ((romVersion = Build.DISPLAY).toUpperCase().contains("FLYME")) {
            romName = "FLYME";
        } else {
            romVersion = "unknown";
            // Unrecognised ROMs are named after the upper-cased manufacturer; a manufacturer equal
            // to "oppo" has already returned true at the fast path, so this branch does not make
            // the result true.
            romName = Build.MANUFACTURER.toUpperCase();
        }
        // True only when the property probe identified the OPPO ROM property.
        return romName.equals("OPPO");
    }

}
