/*
 * Hands out the Context supplied by the static contextProvider, which must be assigned before use;
 * getContext returns null while it is unset. When PatchProxy reports isSupported, its result is
 * returned instead.
 */
package app.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class AppContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ContextProvider contextProvider;

    /**
     * 获取上下文
     *
     * @return android.content.Context
     */
    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7215);
        if (result.isSupported) {
            return (Context) result.result;
        } else {
            return contextProvider == null ? null : contextProvider.getContext();
        }
    }
}
