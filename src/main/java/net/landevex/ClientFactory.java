/*
 * Picks a client for each request and hands the request to that client's a method. A patch proxy
 * can supply the result of the whole method, or only the client choice. Otherwise MelveRenGate
 * chooses between its two factories.
 */
package net.landevex;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.f0.b0.a;
import g.a.f0.b0.c;
import g.a.f0.b0.e;
import app.melveren.MelveRenGate;

import java.io.IOException;

public class ClientFactory implements a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public e a(c request) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 120073);
        if (proxy.isSupported) {
            return (e) proxy.result;
        }
        Object[] objArr = {request.url};
        ChangeQuickRedirect changeQuickRedirect2 = MelveRenGate.changeQuickRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 119845);
        // The MelveRen client is used only when available, otherwise the default factory's client.
        a client = proxy2.isSupported ? (a) proxy2.result : MelveRenGate.isAvailable() ? MelveRenGate.melverenFactory.createClient() : MelveRenGate.defaultFactory.createClient();
        // With no client, the request is not executed and null goes back to the caller.
        if (client != null) {
            return client.a(request);
        }
        return null;
    }
}
