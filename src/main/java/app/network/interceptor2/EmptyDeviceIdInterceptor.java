/*
 * Drops the `device_id` query parameter when its value is empty, then forwards the request with
 * the resulting URL.
 */
package app.network.interceptor2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


import http.FlowContract;

/**
 * <p>DeviceId 为空拦截器
 * <p>device_id 参数为空时将其从请求地址中移除
 */
public class EmptyDeviceIdInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136652);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            g.a.f0.d0.b realChain = (g.a.f0.d0.b) chain;
            g.a.f0.b0.c request = realChain.request;
            FlowContract resUrl = FlowContract.parse(request.url);
            FlowContract.Builder builder = resUrl.newBuilder();
            // `TextUtils.equals` against "" is true only for an empty string. A non-empty value,
            // or a null from a missing parameter, leaves the URL as it is.
            if (TextUtils.equals("", resUrl.queryParameter("device_id"))) {
                builder.removeAllQueryParameters("device_id");
                resUrl = builder.build();
            }

            // The request is rebuilt on both paths, including when the URL was left unchanged.
            request = request.newBuilder().url(resUrl.url).build();
            return realChain.proceed(request);
        }
    }
}
