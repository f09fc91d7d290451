/*
 * Intercepts each request on a chain: it records plain-http addresses, rewrites the URL through
 * TaskUtils, forwards the rewritten request, then hands that request and its response to a
 * subclass hook. b is the entry point. It calls rewriteRequest, which resolves the URL, using the
 * DownloadTag when the request carries one. For secure requests, rewriteRequest then passes the
 * URL through toSecureUrl. Timings for resolving, securing, interception and post-processing are
 * written to the request's metrics object only when it is present.
 */
package app.net.interceptor;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.task.DownloadTag;
import app.download.task.TaskUtils;
import g.a.f0.w_2;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 改写请求地址并统计耗时的拦截器基类
 */
public abstract class BaseSsInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 重写请求
     *
     * @param request 原始请求
     * @return 重写后请求
     */
    public g.a.f0.b0.c rewriteRequest(g.a.f0.b0.c request) {
        // When a Robust patch supports this call, its result replaces the whole method body; the
        // same guard opens each method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 103228);
        if (proxy.isSupported) {
            return (g.a.f0.b0.c) proxy.result;
        }
        // A null request is returned unchanged, so no metrics are touched.
        if (request == null) {
            return request;
        }
        long resolveStart = SystemClock.uptimeMillis();
        String url = request.url;
        String targetUrl = null;
        Object tag = request.tag;
        if (tag instanceof DownloadTag) {
            targetUrl = TaskUtils.resolveUrl(url, (DownloadTag) tag);
        } else {
            targetUrl = TaskUtils.resolveUrl(url);
        }
        // resolveTime covers only the resolveUrl call, not the protocol check or the securing step
        // that follow.
        if (request.metrics != null)
            request.metrics.resolveTime = (SystemClock.uptimeMillis() - resolveStart);
        if (request.url.startsWith("https:")) {
            if (targetUrl.startsWith("http:")) {
                try {
                    // https 请求被改写为 http 时记录目标地址
                    URL target = new URL(targetUrl);
                    // The flag true marks an https original that resolved to an http target,
                    // unlike the plain-http record in b, which passes false.
                    TaskUtils.recordHost(target.getHost(), target.getPath(), true);
                } catch (Throwable t) {
                    // 忽略无法解析的地址
                }
            }
        }
        long secureStart = SystemClock.uptimeMillis();
        // Securing runs after resolution, so it acts on the resolved URL rather than the original
        // one; secureTime is still written when secure is false, and is then near zero.
        if (request.secure) {
            targetUrl = toSecureUrl(targetUrl);
        }
        if (request.metrics != null)
            request.metrics.secureTime = (SystemClock.uptimeMillis() - secureStart);
        // The result is a new request with only the URL replaced; the original object is changed
        // only through its metrics.
        g.a.f0.b0.c.Builder builder = request.newBuilder();
        builder.url(targetUrl);
        return builder.build();
    }

    private String toSecureUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 103229);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // If the conversion throws, the trace is printed and the resolved URL is returned as it
        // was, so a failure here never stops the request.
        try {
            url = TaskUtils.toSecureUrl(url, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return url;
    }

    @Override
    public w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 103230);
        if (proxy.isSupported) {
            return (w_2) proxy.result;
        }
        long interceptStart = SystemClock.uptimeMillis();
        // Assumes every chain passed in is a g.a.f0.d0.b; any other type throws a
        // ClassCastException.
        g.a.f0.d0.b realChain = (g.a.f0.d0.b) chain;
        g.a.f0.b0.c request = realChain.request;
        String url = request.url;
        try {
            URL real = new URL(url);
            if (real.getProtocol().equals("http")) {
                // 记录使用 http 的地址
                TaskUtils.recordHost(real.getHost(), real.getPath(), false);
            }
        } catch (MalformedURLException e) {
            // 忽略无法解析的地址
        }
        // The interceptTimes entry covers the http logging and the rewrite, but not the downstream
        // proceed call.
        g.a.f0.b0.c newRequest = rewriteRequest(request);
        if (newRequest.metrics != null) {
            newRequest.metrics.interceptTimes.put("BaseSsInterceptor", (SystemClock.uptimeMillis() - interceptStart));
        }
        w_2 response = realChain.proceed(newRequest);
        long postStart = SystemClock.uptimeMillis();
        // postProcess receives the rewritten request, not the one taken from the chain, and its
        // time goes to postProcessTimes under the same key.
        postProcess(newRequest, response);
        if (newRequest.metrics != null)
            newRequest.metrics.postProcessTimes.put("BaseSsInterceptor", (SystemClock.uptimeMillis() - postStart));
        return response;
    }

    /**
     * 响应后处理，由子类实现
     *
     * @param request  发送的请求(非最原始请求)
     * @param response 请求返回的响应
     */
    public abstract void postProcess(g.a.f0.b0.c request, w_2 response);
}
