/*
 * Static holder for an Application and an initialized flag, both public and writable;
 * isInitialized returns the flag unchanged.
 */
package app.util;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;

public class AppContext2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean initialized;
    public static Application application;

    public static boolean isInitialized() {
        return initialized;
    }
}
