package lib.core.thanos.base.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch redirect field that LoadActivity reads for its inlined screen-size lookup;
 * it has no methods.
 */
public class CacheDataContext {
    public static ChangeQuickRedirect changeQuickRedirect;
}
