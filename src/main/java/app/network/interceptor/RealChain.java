/*
 * Builds the ordered interceptor list for one request pipeline and starts it by creating a fresh
 * BidPanel.DialogCallback over that list on each proceed call. By default TrackingInterceptor and
 * MacroReplaceInterceptor come first, or a list comes from a supported PatchProxy result, and in
 * both cases the caller's interceptor is appended last.
 */
package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.network.NetworkContext;
import app.network.http.Request;
import app.network.http.Response;

import java.util.ArrayList;
import java.util.List;

public final class RealChain implements Interceptor.Chain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is public and mutable. Each proceed call reads it anew, so interceptors added
     * after construction are seen by later calls.
     */
    public List<Interceptor> interceptors;

    public RealChain(NetworkContext ctx, Interceptor interceptor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 161);
        if (result.isSupported) {
            this.interceptors = (List) result.result;
        } else {
            this.interceptors = new ArrayList();
            this.interceptors.add(new TrackingInterceptor(ctx));
            this.interceptors.add(new MacroReplaceInterceptor(ctx));
        }
        this.interceptors.add(interceptor);
    }

    @Override
    public Response proceed(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 159);
        if (result.isSupported) {
            return (Response) result.result;
        }
        return new BidPanel.DialogCallback(this.interceptors, 0).proceed(request);
    }

    @Override
    public Request getRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 160);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // The chain keeps no request of its own, so unless a patch handles the call this always
        // throws.
        throw new UnsupportedOperationException("do not call");
    }
}
