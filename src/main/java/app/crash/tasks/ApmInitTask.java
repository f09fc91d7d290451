/*
 * A stateless Runnable that only calls FallbackUrlBuilder.refresh() when run, unless the patch
 * proxy reports support and returns first.
 */
package app.crash.tasks;

public final class ApmInitTask implements Runnable {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101889);
        if (proxy.isSupported) {
            return;
        }
        FallbackUrlBuilder.refresh();
    }
}
