/*
 * Loads the zstd-jni-decompress native library once per process; synchronized plus the loaded flag
 * make repeated or concurrent calls return early.
 */
package app.zstd;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeLoader {

    public static boolean loaded;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized void loadZstd() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 121755).isSupported) {
            return;
        }
        if (loaded) {
            return;
        }

        System.loadLibrary("zstd-jni-decompress");
        // Set only after loadLibrary returns, so a failed load leaves it false and a later call
        // tries again.
        loaded = true;
    }
}
