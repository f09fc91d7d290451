/*
 * Closes a Closeable and discards anything close throws, Errors included; the two methods share
 * the same body. A null argument, or a PatchProxy.proxy result with isSupported, skips the close.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class CloseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeQuietly(Closeable closeable) {
        if (!PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 95609).isSupported && closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeSafely(Closeable closeable) {
        if (!PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 95608).isSupported && closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
