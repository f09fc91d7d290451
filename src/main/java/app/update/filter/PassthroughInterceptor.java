/*
 * Forwards its input unchanged to the next filter, giving the chain a stage that does no work of
 * its own.
 */
package app.update.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;

public class PassthroughInterceptor extends ChainFilter<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Object... objArr) {
        // Setup does nothing beyond the patch check.
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 104080).isSupported) {
            return;
        }
    }

    @Override
    public Object intercept(FilterChain<Object> filterChain, Object obj) {
        // If PatchProxy handles the call, its result is returned and the input is not forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filterChain, obj}, this, changeQuickRedirect, false, 104079);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return filterChain.proceed(obj);
    }
}
