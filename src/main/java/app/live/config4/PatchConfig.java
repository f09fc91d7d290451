package app.live.config4;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the hot-patch redirect field.
 */
public class PatchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}
