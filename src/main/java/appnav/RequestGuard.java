package appnav;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The guard of the network layer's user check (a request answered with error code 8 on a signed-in
 * session); it holds the check's patch hook.
 */
public final class RequestGuard {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestGuard() {
    }
}
