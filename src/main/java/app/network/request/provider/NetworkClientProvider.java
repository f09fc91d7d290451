/*
 * Provides the client that finishBuild installs when the verbose flag is set; each request through
 * MelveRenClient is delegated to the object that m_2.p returns for the current context.
 */
package app.network.request.provider;

import android.content.Context;

import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.f0.b0.c;
import g.a.f0.b0.e;
import app.net.timing.m_2;
import g.a.n.a.a.c.o.d;

/**
 * Supplies a new MelveRenClient on each get call.
 */
public class NetworkClientProvider implements g.a.f0.b0.a.a_2 {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @Override
    public g.a.f0.b0.a get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127860);
        return result.isSupported ? (g.a.f0.b0.a) result.result : new MelveRenClient();
    }

    public static class MelveRenClient implements g.a.f0.b0.a {
        
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The constructor is private, so instances come only from get in the enclosing provider.
         */
        private MelveRenClient() {
        }

        @Override
        public e a(c request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 127859);
            if (result.isSupported) {
                return (e) result.result;
            }
            // The context comes from the MelveRen dependency on every request.
            Context context = TTNetInit.getMelveRenDepend().getContext();
            m_2 client = m_2.p(context);
            // When d.c accepts the context, the static m_2.m is overwritten before each such
            // request, so all clients share that value and every call replaces it.
            if (d.c(context)) {
                m_2.m = g.a.m0.m.d.c();
            }
            return client.a(request);
        }
    }
}
