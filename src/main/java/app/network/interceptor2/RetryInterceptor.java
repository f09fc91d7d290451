/*
 * Passes each request down the chain and, on failure, inspects the exception before rethrowing it.
 * An ApiException with error code 8 reports a logout with the request path and the X-Tt-logid
 * header value, then forces the current user out. Other failures on URLs containing the feed path
 * emit a monitor event when they are SSL or security errors. The interceptor keeps no state, and
 * every failure path ends in a rethrow, normally of the original exception.
 */
package app.network.interceptor2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.sdk.monitor.MonitorAgent;
import app.loading.ApiException;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

/**
 * <p>重试拦截器，有两个作用，一是判断网络错误码为 8 的情况下上报登出并强制登出当前用户。
 * 二是针对 /aweme/v1/feed/ 这个接口的 SSL 及安全相关异常进行上报，名为 aweme_v1_feed_exception
 * </p>
 */
public class RetryInterceptor implements g.a.f0.d0.a {
    /**
     * Passed to every PatchProxy.proxy call, which uses it to decide whether a patch takes over
     * the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RetryInterceptor() {
    }
    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        // When the returned result is supported, the patched result replaces this whole method
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136664);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            g.a.f0.b0.c request;
            try {
                request = ((g.a.f0.d0.b) chain).request;
                g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
                // A successful response is returned as is; only failures reach the handling below.
                return realChain.proceed(request);
            } catch (Exception exception) {
                try {
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException)exception;
                        // Any other code is rethrown here and passes unchanged through the outer
                        // catch.
                        if (apiException.getErrorCode() != 8) {
                            throw exception;
                        }

                        Logger.i("NetworkInfo", "RetryInterceptorCronet error code = 8, not login");
                        g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
                        g.a.f0.b0.b nameValuePair = realChain.request.getFirstHeader("X-Tt-logid");
                        // When the header is absent, the log id is reported as null.
                        String x_tt_logid = nameValuePair != null ? nameValuePair.value : null;
                        // The logout is reported before forcedLogout runs.
                        UserManager.inst().monitorLogout(realChain.request.getPath(), x_tt_logid);
                        UserManager.inst().forcedLogout();
                    } else {
                        request = ((g.a.f0.d0.b) chain).request;
                        request.newBuilder();
                        // Non-ApiException failures for non-feed URLs propagate at once; feed
                        // URLs are checked for reporting first.
                        if (!request.url.contains("/aweme/v1/feed/")) {
                            throw exception;
                        }

                        // Only SSL or security errors on the feed are reported.
                        if (exception instanceof SSLException || exception instanceof GeneralSecurityException) {
                            JSONObject logInfo = new JSONObject();
                            // The payload holds only a flag of 1; neither the URL nor the
                            // exception is included.
                            logInfo.put("aweme_v1_feed_exception", 1);
                            MonitorAgent.monitorEvent("aweme_v1_feed_exception", logInfo, null, null);
                        }
                    }
                } catch (Exception rethrown) {
                    // 接口方法未声明受检异常，这里原样抛出
                    throw sneakyThrow(rethrown);
                }

                // Every handled case, including forced logout, then rethrows the original
                // exception.
                throw sneakyThrow(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Generic erasure lets a checked exception pass as unchecked; the method never returns, so
        // callers can write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
