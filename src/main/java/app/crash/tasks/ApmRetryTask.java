/*
 * A stateless Runnable whose run does nothing but call FallbackUrlBuilder.refresh(), skipped when
 * the patch proxy reports support.
 */
package app.crash.tasks;

public final class ApmRetryTask implements Runnable {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101890);
        if (proxy.isSupported) {
            return;
        }
        FallbackUrlBuilder.refresh();
    }
}
