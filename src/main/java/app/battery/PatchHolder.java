package app.battery;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the Robust {@code ChangeQuickRedirect} field.
 */
public class PatchHolder {
    /**
     * Static field that Robust uses for method redirection. It stays null unless a patch is
     * applied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
