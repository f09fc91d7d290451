package app.net.interceptor;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.task.TaskUtils;
import app.network.FlowContract;
import app.network.NetworkResponse;
import app.network.client.Request;
import app.network.intercept.Interceptor;
import app.network.intercept.RealChain;

/**
 * 请求校验
 */
public final class RequestVerifyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RequestVerifyInterceptor() {
    }

    @Override
    public NetworkResponse intercept(Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 103232);
        if (proxy.isSupported) {
            return (NetworkResponse) proxy.result;
        }
        RealChain realChain = (RealChain) chain;
        FlowContract flow = realChain.flow;
        long verifyStart = SystemClock.uptimeMillis();
        // The time recorded here includes verification only; time spent further down the chain is
        // excluded.
        Request request = requestVerify(realChain.request);
        if (flow != null)
            flow.interceptTimes.put("RequestVerifyInterceptor", (SystemClock.uptimeMillis() - verifyStart));
        return realChain.proceed(request);
    }

    private Request requestVerify(Request request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 103233);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Requests already marked verified pass through untouched, so a request is never rebuilt
        // twice.
        if (request == null || request.verified) {
            return request;
        }
        // A second patch point sits around the build step, letting a patch replace only the URL
        // building.
        PatchProxyResult buildProxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 103231);
        if (buildProxy.isSupported) {
            return (Request) buildProxy.result;
        }
        try {
            String url = request.url;
            long verifyStart = SystemClock.uptimeMillis();
            // Building uses the secure flag and the headers, so both must be final before this
            // interceptor runs.
            url = TaskUtils.buildUrl(url, request.secure, request.headers());
            if (request.flow != null) {
                request.flow.verifyTime = SystemClock.uptimeMillis() - verifyStart;
            }
            Request.Builder builder = request.newBuilder();
            builder.url(url);
            request = builder.build();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return request;
    }
}
