package net.landevex;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.task.TaskSource;
import sdk.net.http.client.HttpCall;
import sdk.net.http.client.HttpRequest;
import sdk.net.http.client.RequestInterceptor;
import app.melveren.MelveRenGate;

public class ClientFactory implements RequestInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpCall create(HttpRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 120073);
        if (proxy.isSupported) {
            return (HttpCall) proxy.result;
        }
        Object[] objArr = {request.url};
        // The gate's own patch hook is checked first; its result replaces the client choice
        // entirely.
        ChangeQuickRedirect changeQuickRedirect2 = MelveRenGate.changeQuickRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 119845);
        // The MelveRen client is used only when available, otherwise the default factory's client.
        RequestInterceptor client = proxy2.isSupported ? (TaskSource) proxy2.result : MelveRenGate.isAvailable() ? MelveRenGate.melverenFactory.getClient() : MelveRenGate.defaultFactory.getClient();
        if (client != null) {
            return client.create(request);
        }
        // With no client, callers get null instead of an exception.
        return null;
    }
}
