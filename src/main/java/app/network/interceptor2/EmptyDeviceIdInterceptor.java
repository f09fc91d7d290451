package app.network.interceptor2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.retrofit.NetworkResponse;
import app.sdk.retrofit.client.Request;
import app.sdk.retrofit.intercept.Interceptor;
import app.sdk.retrofit.intercept.RealChain;

import http.FlowContract;

/**
 * <p>DeviceId 为空拦截器
 * <p>device_id 参数为空时将其从请求地址中移除
 */
public class EmptyDeviceIdInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public NetworkResponse intercept(Chain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136652);
        if (result.isSupported) {
            return (NetworkResponse) result.result;
        } else {
            RealChain realChain = (RealChain) chain;
            Request request = realChain.request;
            FlowContract resUrl = FlowContract.parse(request.url);
            FlowContract.Builder builder = resUrl.newBuilder();
            // TextUtils.equals with "" is false for a null result, so an absent parameter is not
            // treated as empty.
            if (TextUtils.equals("", resUrl.queryParameter("device_id"))) {
                builder.removeAllQueryParameters("device_id");
                resUrl = builder.build();
            }

            // The request is rebuilt on both paths; when nothing was removed the URL is only
            // re-serialized.
            request = request.newBuilder().url(resUrl.url).build();
            return realChain.proceed(request);
        }
    }
}
