/*
 * Holds a public static enabled flag and a patch hook field, with no behavior of its own.
 */
package app.download2;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class DownloadSwitch {
    public static boolean enabled;
    public static ChangeQuickRedirect changeQuickRedirect;
}
