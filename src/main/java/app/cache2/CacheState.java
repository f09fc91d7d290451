/*
 * Holds a mutable count starting at zero, plus a patch redirect hook.
 */
package app.cache2;

import com.meituan.robust.ChangeQuickRedirect;

public class CacheState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count = 0;
}
