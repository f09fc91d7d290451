package app.detail.keys;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the static patch hook used by the detail request helpers in the fetch tasks.
 */
public class DetailKeys {

    // Patch hook for the detail request helpers
    public static ChangeQuickRedirect changeQuickRedirect;
}
