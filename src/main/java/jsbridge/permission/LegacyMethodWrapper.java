package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;

import jsbridge.module.HybridHandler;

/** Offers a legacy handler to the call core; only the app's own pages may call it. */
public class LegacyMethodWrapper extends LegacyMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridHandler delegate;

    public LegacyMethodWrapper(HybridHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public PermissionGroup getPermissionGroup() {
        return PermissionGroup.PRIVATE;
    }
}
