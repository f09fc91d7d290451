/*
 * Holds only a static Robust redirect field and has no methods or instance state.
 */
package app.live.hybrid3;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * robust patch 入口类
 */
public final class PatchRedirectHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
