/*
 * Calls `NetInitializer.waitingForNetInitialize` before passing the unchanged request down the
 * chain.
 */
package app.network.interceptor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;


/**
 * <p>用来确保 NetEngine 初始化完成后才进行网络请求</p>
 */

public class NetInitInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136666);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            // This call must come before `proceed`, so no request leaves this interceptor until it
            // has returned.
            NetInitializer.waitingForNetInitialize();

            g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
            return realChain.proceed(realChain.request);
        }
    }
}
