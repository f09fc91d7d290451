/*
 * A Runnable that asks the shared FallbackUrlBuilder instance to rebuild, unless the patch proxy
 * reports support and the call is skipped.
 */
package app.crash.tasks;

public final class CacheDataContext implements Runnable {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101891);
        if (proxy.isSupported) {
            return;
        }
        FallbackUrlBuilder.getInstance().rebuild();
    }
}
