/*
 * Close helpers for cleanup paths: closeQuietly ignores null and swallows any IOException from
 * close, and closeAllQuietly applies it to each argument in order.
 */
package patch.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 102275).isSupported) {
            return ;
        }
        if(closeable == null) {
            return ;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {}
    }

    public static void closeAllQuietly(Closeable ... closeables) {
        if (PatchProxy.proxy(new Object[]{closeables}, null, changeQuickRedirect, true, 102274).isSupported) {
            return ;
        }
        // Each argument is closed even if an earlier close threw IOException, since that is
        // swallowed; null elements are skipped.
        for (Closeable c : closeables) {
            closeQuietly(c);
        }
    }
}
