/*
 * Builds a Bundle of string extras from alternating key and value arguments.
 */
package app.util2;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BundleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bundle createBundle(String... strings) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, null, changeQuickRedirect, true, 119355);
        if (result.isSupported) {
            return ((Bundle) result.result);
        }
        // An odd count throws before anything is written; ("a","1","b") has length 3 and is
        // rejected.
        if (strings.length % 2 != 0) {
            throw new RuntimeException("params.length % 2 != 0");
        }
        Bundle bundle = new Bundle();
        // Arguments are consumed as key/value pairs
        for (int i = 0; i < strings.length; i += 2) {
            bundle.putString(strings[i], strings[i + 1]);
        }
        return bundle;
    }
}
