package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The monitor set-up's static patch hooks (ids 95461, 95462 and 95464), which ServiceRegistrar
 * consults before registering its services and installing its listener. Only the hook field is
 * used.
 */
public final class IndicatorNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IndicatorNotifier() {
    }
}
