package app.permission.settings;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Inherits the default app-details intent but always reports itself as unsupported, with no
 * PatchProxy check.
 */
public class VivoSettingsProvider extends DefaultSettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSupported() {
        return false;
    }
}
