/*
 * Call-adapter factory that wraps the adapter chosen for l.f return types, so that each call's
 * outcome passes through one continuation before the caller sees it. The continuation reports JSON
 * parse failures with the URL and stack trace and may schedule a user check for an ApiException.
 * It then rethrows the same error, so the failure still reaches the caller. A cancelled outcome
 * becomes a CancellationException, and a normal one returns k(). Return types of any other raw
 * class get null from this factory.
 */
package app.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.services.UserService;

import app.ads.event.log.LogParamsBuilder;
import app.executor.MainThreadExecutor;
import app.feed.types.TerminalMonitor;
import app.loading.WrappedException;
import app.loading.ApiException;
import app.feed.types.net.error.parse.JsonException;
import app.monitor.ErrorReporter;
import appnav.RequestGuard;
import appnav.UserCheckTask;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.CancellationException;


public class CallAdapterFactory extends g.a.f0.c.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CallAdapterFactory() {
    }

    @Override
    public g.a.f0.c<?> a(Type returnType, Annotation[] annotations, g.a.f0.r_2 retrofit) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{returnType, annotations, retrofit}, this, changeQuickRedirect, false, 127789);
            if (proxyResult.isSupported) {
                return (g.a.f0.c)proxyResult.result;
            }
        }

        Class rawType = g.a.f0.c.a.c(returnType);
        // The comparison is by identity, so only the exact class l.f matches and subclasses fall
        // through to null.
        if (rawType != l.f.class) {
            return null;
        } else {
            // The inner adapter comes from d with this factory passed in; it is wrapped, not
            // replaced.
            g.a.f0.c<?> delegate = retrofit.d(this, returnType, annotations);
            if (rawType != l.f.class) {
                throw new AssertionError();
            }
            return new CallAdapter(delegate);
        }
    }

    public static class CallAdapter implements g.a.f0.c {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both the response type from b() and the call object from a() come from this delegate.
         */
        public g.a.f0.c<?> delegate;

        public CallAdapter(g.a.f0.c<?> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Type b() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127786);
                if (proxyResult.isSupported) {
                    return (Type)proxyResult.result;
                }
            }

            return this.delegate.b();
        }

        @Override
        public Object a(g.a.f0.b chain) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 127787);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
            }

            // The delegate's result is cast to l.f, so a delegate that produces another type fails
            // here with ClassCastException.
            l.f task = (l.f)this.delegate.a(chain);
            // The continuation is registered through f with l.f.j and null as the other arguments,
            // and the object f returns replaces the delegate's one for the caller.
            return task.f(new l.d() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object a(l.f task) throws Exception {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 127785);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                    }

                    // When n() is true, j() supplies the error, which every branch below ends by
                    // rethrowing.
                    if (task.n()) {
                        Exception error = task.j();
                        String urlWithoutQuery = chain.request().b;
                        // A parse event is logged only when ErrorReporter's proxy doesn't take the
                        // call, the error is non-null, the request's b is non-empty, and the error
                        // is a JsonException or JsonSyntaxException. errorResponse is always
                        // logged empty.
                        if (!PatchProxy.proxy(new Object[]{error, urlWithoutQuery, ""}, null, ErrorReporter.changeQuickRedirect, true, 142447).isSupported
                                && error != null && !TextUtils.isEmpty(urlWithoutQuery)
                                && (error instanceof JsonException || error instanceof JsonSyntaxException)) {
                            // getStackTraceString renders the whole trace, causes included, as one
                            // string for the errorDesc field.
                            String stackTraceString = Log.getStackTraceString(error);
                            TerminalMonitor.monitorCommonLog("aweme_parse_error_log", "",
                                    LogParamsBuilder.newBuilder().put("errorUrl", urlWithoutQuery).put("errorDesc", stackTraceString)
                                            .put("errorResponse", "").build());
                        }
                        if (error instanceof ApiException) {
                            String url = chain.request().b;
                            WrappedException apiError = (ApiException)error;
                            // error code 8 on a logged-in session triggers a user check, except for check-in and story requests
                            if (!PatchProxy.proxy(new Object[]{url, apiError}, null, RequestGuard.changeQuickRedirect, true, 142486).isSupported
                                    && apiError.getErrorCode() == 8) {
                                UserService service = new UserService();
                                // An empty URL skips the substring test, so a logged-in session
                                // with an empty URL still gets the check.
                                if (service.isLogin() && (TextUtils.isEmpty(url)
                                        || !url.contains("check/in") && !url.contains("story"))) {
                                    // The check is posted through MainThreadExecutor and does not
                                    // block this continuation, which goes on to rethrow.
                                    MainThreadExecutor.execute(new UserCheckTask(service, url));
                                }
                            }
                        }

                        // The original error is rethrown whether or not it was logged or triggered
                        // a check.
                        throw error;
                    } else if (task.l()) {
                        // l() true without n() ends in a CancellationException with no message.
                        throw new CancellationException();
                    } else {
                        // Otherwise the value from k() is passed on unchanged.
                        return task.k();
                    }
                }
            }, l.f.j, null);
        }
    }
}
