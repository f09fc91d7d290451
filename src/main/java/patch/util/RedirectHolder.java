package patch.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static redirect hook and has no other state.
 */
public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
