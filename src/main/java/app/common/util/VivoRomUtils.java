/*
 * Checks whether the device ROM sets the system property ro.vivo.os.version by calling the hidden
 * static Build.getString through reflection. The answer is true only for a non-empty string other
 * than "unknown"; any reflection failure gives false. The answer is cached in a static field, so
 * later calls skip the reflective lookup, and a false result from a failure is cached too.
 */
package app.common.util;

import android.os.Build;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class VivoRomUtils {

    /**
     * Null means the check has not run yet; once set, isVivoRom returns this value directly.
     */
    public static Boolean cachedVivoFlag;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Boolean isVivoRom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9391);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (cachedVivoFlag != null) {
            return cachedVivoFlag;
        }
        boolean resultFlag = false;
        try {
            Method getStringMethod = Build.class.getDeclaredMethod("getString", String.class);
            getStringMethod.setAccessible(true);
            // The receiver is null because getString is static.
            Object vivoOsVersionObj = getStringMethod.invoke(null, "ro.vivo.os.version");

            if (vivoOsVersionObj instanceof String && !StringUtils.isEmpty((String) vivoOsVersionObj)
                    && !"unknown".equals((String) vivoOsVersionObj)) {
                resultFlag = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        cachedVivoFlag = resultFlag;
        return cachedVivoFlag;
    }
}
