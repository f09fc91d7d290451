package app.network.interceptor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.sdk.retrofit.NetworkResponse;
import app.sdk.retrofit.client.Request;
import app.sdk.retrofit.intercept.Interceptor;
import app.sdk.retrofit.intercept.RealChain;

/**
 * Passes each request URL through NetworkUtils.filterUrl before forwarding it, so later
 * interceptors see the filtered URL.
 */
public class UrlFilterInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public NetworkResponse intercept(Interceptor.Chain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136653);
        if (result.isSupported) {
            return (NetworkResponse) result.result;
        } else {
            RealChain realChain = (RealChain)chain;
            Request request = realChain.request;

            String url = request.url;

            request = request.newBuilder().url(NetworkUtils.filterUrl(url)).build();
            return realChain.proceed(request);
        }
    }
}
