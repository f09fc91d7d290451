/*
 * Assembles the network client stack from static helpers. createInterceptors fixes the interceptor
 * order, createGsonConverters supplies the JSON converter list, and createBuilder and
 * createRetrofit wrap a base URL in a DefaultRetrofitBuilder. finishBuild turns a filled
 * DefaultRetrofitBuilder into the final client: it copies its converters, call adapters, base URL
 * and filtered interceptors, and picks a client provider from its verbose flag. buildClient chains
 * these steps. Every method except buildClient first asks PatchProxy whether a patch replaces it,
 * and if so returns the patch's result instead of running its own body.
 */
package app.net.retrofit;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.feed.types.net.error.parse.JsonException;
import app.loading.ApiException;
import app.common.util.CollectionUtils2;
import app.feature.interceptor.OptionalInterceptor;
import app.network.interceptor2.CommonParamsInterceptor;
import app.network.interceptor2.EmptyDeviceIdInterceptor;
import app.network.interceptor2.LoginStatusInterceptor;
import app.network.interceptor2.NetInitInterceptor;
import app.network.interceptor2.RetryInterceptor;
import app.network.interceptor2.SloCollectInterceptor;
import app.network.interceptor2.TimeoutSetterInterceptor;
import app.network.interceptor2.UrlFilterInterceptor;
import app.network.request.provider.DefaultClientProvider;
import app.network.request.provider.NetworkClientProvider;
import app.shared.interceptor.SharedInterceptor;
import app.startup2.StartupFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ClientFactory {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = GsonHolder.GSON;

    
    public static List<g.a.f0.f.a> createGsonConverters(Gson gson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gson}, null, changeQuickRedirect, true, 127858);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unpatched, the list holds exactly one converter; a null gson argument falls back to
        // GsonHolder.GSON, so the converter never receives null.
        ArrayList<g.a.f0.f.a> converters = new ArrayList<>();
        converters.add(g.a.n.a.a.c.m.d.a.a.f(gson == null ? GsonHolder.GSON : gson));
        return converters;
    }

    
    public static List<g.a.f0.d0.a> createInterceptors(List<g.a.f0.d0.a> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 127854);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The returned order is a fixed head ending with RetryInterceptor, then the caller's
        // extras, then a fixed tail. Example: with extras [X] and the startup flag off, X is ninth
        // in a list of twelve, between RetryInterceptor and LoginStatusInterceptor.
        ArrayList<g.a.f0.d0.a> interceptors = new ArrayList<>();
        interceptors.add(new g.a.m0.l.b());
        interceptors.add(new NetInitInterceptor());
        interceptors.add(new UrlFilterInterceptor());
        interceptors.add(new EmptyDeviceIdInterceptor());
        interceptors.add(new TimeoutSetterInterceptor());
        interceptors.add(new CommonParamsInterceptor("lite"));
        interceptors.add(new SharedInterceptor());
        interceptors.add(new RetryInterceptor());
        // Extras are appended only when CollectionUtils reports the list non-empty; otherwise the
        // chain holds the fixed entries alone.
        if (!CollectionUtils.isEmpty(list)) {
            interceptors.addAll(list);
        }
        interceptors.add(new LoginStatusInterceptor());
        // A second TimeoutSetterInterceptor instance is added here, so one also follows the
        // caller's extras and LoginStatusInterceptor.
        interceptors.add(new TimeoutSetterInterceptor());
        interceptors.add(new SloCollectInterceptor());
        // OptionalInterceptor joins the end only when the startup task-optimisation flag is on at
        // the moment this list is built.
        if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
            interceptors.add(new OptionalInterceptor());
        }
        return interceptors;
    }

    
    public static IRetrofit createRetrofit(String baseUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl}, null, changeQuickRedirect, true, 127852);
        return result.isSupported ? (IRetrofit) result.result : createBuilder(baseUrl).build();
    }

    
    public static RetrofitBuilder createBuilder(String baseUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl}, null, changeQuickRedirect, true, 127855);
        return result.isSupported ? (RetrofitBuilder) result.result : new DefaultRetrofitBuilder(baseUrl);
    }

    @Deprecated
    public static g.a.f0.r_2 buildClient(String baseUrl) {
        List<g.a.f0.f.a> converters = createGsonConverters(gson);
        RetrofitBuilder builder = createBuilder(baseUrl);
        for (g.a.f0.f.a converterFactory : converters) {
            builder.addConverterFactory(converterFactory);
        }
        // The cast relies on createBuilder returning a DefaultRetrofitBuilder, as its unpatched
        // path does, because finishBuild reads that class's fields directly.
        return finishBuild((DefaultRetrofitBuilder) builder);
    }

    public static g.a.f0.r_2 finishBuild(DefaultRetrofitBuilder defaultRetrofitBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultRetrofitBuilder}, null, changeQuickRedirect, true, 127857);
        if (result.isSupported) {
            return (g.a.f0.r_2) result.result;
        } else if (defaultRetrofitBuilder == null) {
            // A null builder yields a null client rather than an exception, so callers must check
            // the result.
            return null;
        } else {
            g.a.f0.r_2.b builder = new g.a.f0.r_2.b();
            List<g.a.f0.f.a> converterFactories = defaultRetrofitBuilder.converterFactories;
            if (!CollectionUtils2.isListEmpty(converterFactories)) {
                for (g.a.f0.f.a converterFactory : converterFactories) {
                    builder.b(converterFactory);
                }
            }
            if (!CollectionUtils2.isListEmpty(defaultRetrofitBuilder.callAdapterFactories)) {
                for (g.a.f0.c.a callAdapterFactory : defaultRetrofitBuilder.callAdapterFactories) {
                    builder.a(callAdapterFactory);
                }
            }
            builder.f(new g.a.n.a.a.c.m.c());
            builder.g(defaultRetrofitBuilder.baseUrl);
            ArrayList<g.a.f0.d0.a> interceptors = new ArrayList<>();
            // Only two interceptors are used when retry is off or the builder has none: g.a.m0.l.b
            // and NetInitInterceptor, the first two of createInterceptors' chain. Otherwise the
            // builder's list is copied in order, dropping each CommonParamsInterceptor unless
            // cacheEnabled is set. Example: retryEnabled true, cacheEnabled false and
            // [NetInitInterceptor, CommonParamsInterceptor, RetryInterceptor] give
            // [NetInitInterceptor, RetryInterceptor].
            if (!defaultRetrofitBuilder.retryEnabled || CollectionUtils2.isListEmpty(defaultRetrofitBuilder.interceptors)) {
                interceptors.add(new g.a.m0.l.b());
                interceptors.add(new NetInitInterceptor());
            } else {
                for (g.a.f0.d0.a interceptor : defaultRetrofitBuilder.interceptors) {
                    // The common params interceptor is only kept when the builder allows it
                    if (!(interceptor instanceof CommonParamsInterceptor) || defaultRetrofitBuilder.cacheEnabled) {
                        interceptors.add(interceptor);
                    }
                }
            }
            // The list is empty only when the builder's list held nothing but
            // CommonParamsInterceptor instances and cacheEnabled was false; then no interceptor is
            // passed on.
            if (!interceptors.isEmpty()) {
                for (g.a.f0.d0.a interceptor : interceptors) {
                    builder.c(interceptor);
                }
            }
            // The verbose flag picks the MelveRen-backed client; otherwise the default client is
            // used.
            if (defaultRetrofitBuilder.verbose) {
                builder.e(new NetworkClientProvider());
            } else {
                builder.e(new DefaultClientProvider());
            }
            return builder.d();
        }
    }

    public static RuntimeException unwrapException(ExecutionException executionException) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{executionException}, null, changeQuickRedirect, true, 127856);
        if (result.isSupported) {
            return (RuntimeException) result.result;
        }
        // ApiException and a JsonException wrapping a Gson parse failure are returned, not thrown,
        // so the caller throws the result itself; both must be RuntimeException subclasses for
        // these returns to compile.
        Throwable cause = executionException.getCause();
        if (cause instanceof ApiException) {
            return (ApiException) cause;
        }
        if (cause instanceof JsonParseException) {
            return new JsonException(cause);
        }
        // Any other cause is thrown directly; a null cause makes this throw raise
        // NullPointerException instead.
        throw ((Exception) cause);
    }
}
