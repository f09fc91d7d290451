/*
 * Rewrites each request's URL once through TaskUtils.buildUrl, using its secure flag and headers,
 * before passing it down the chain. b times this step into the chain's metrics. requestVerify
 * skips requests already marked verified and keeps the original request when building fails.
 */
package app.net.interceptor;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.task.TaskUtils;
import app.network.FlowContract;
import g.a.f0.w_2;

/**
 * 请求校验
 */
public final class RequestVerifyInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RequestVerifyInterceptor() {
    }

    @Override
    public w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 103232);
        if (proxy.isSupported) {
            return (w_2) proxy.result;
        }
        g.a.f0.d0.b realChain = (g.a.f0.d0.b) chain;
        // The step time goes to the chain's metrics here, while requestVerify writes verifyTime to
        // the request's own metrics.
        FlowContract flow = realChain.metrics;
        long verifyStart = SystemClock.uptimeMillis();
        g.a.f0.b0.c request = requestVerify(realChain.request);
        if (flow != null)
            flow.interceptTimes.put("RequestVerifyInterceptor", (SystemClock.uptimeMillis() - verifyStart));
        return realChain.proceed(request);
    }

    private g.a.f0.b0.c requestVerify(g.a.f0.b0.c request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 103233);
        if (proxy.isSupported) {
            return (g.a.f0.b0.c) proxy.result;
        }
        // A null or already verified request is returned as it is, so it never reaches buildUrl.
        if (request == null || request.verified) {
            return request;
        }
        // A second patch guard covers the build step alone, after the verified check.
        PatchProxyResult buildProxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 103231);
        if (buildProxy.isSupported) {
            return (g.a.f0.b0.c) buildProxy.result;
        }
        try {
            String url = request.url;
            long verifyStart = SystemClock.uptimeMillis();
            url = TaskUtils.buildUrl(url, request.secure, request.headers());
            if (request.metrics != null) {
                request.metrics.verifyTime = SystemClock.uptimeMillis() - verifyStart;
            }
            g.a.f0.b0.c.Builder builder = request.newBuilder();
            builder.url(url);
            request = builder.build();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return request;
    }
}
