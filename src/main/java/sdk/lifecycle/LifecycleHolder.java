package sdk.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;

/** The SDK's activity tracking, whose callbacks AppInitTask registers. */
public final class LifecycleHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LifecycleHolder instance = new LifecycleHolder();

    private LifecycleHolder() {
    }
}
