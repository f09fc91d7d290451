/*
 * Supplies a client from net.landevex.c, creating a new instance on every unpatched get call;
 * finishBuild installs this provider when the builder's verbose flag is off.
 */
package app.network.request.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.landevex.c;

public class DefaultClientProvider implements g.a.f0.b0.a.a_2 {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @Override 
    public g.a.f0.b0.a get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127861);
        return result.isSupported ? (g.a.f0.b0.a) result.result : new c();
    }
}
