/*
 * Collects the settings for one client: the base url, interceptors, converter factories, call
 * adapter factories, and the verbose, cache and retry flags. build then passes the builder itself
 * to TTRetrofit. The adder methods change the builder's lists in place and return this for
 * chaining. Converter factories stay null until addConverterFactory or build fills them from
 * ClientFactory.createGsonConverters, and each added factory goes in front of those defaults.
 * equals and hashCode look only at the base url and the flags, so builders that differ only in
 * their lists compare equal.
 */
package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.services.TTRetrofit;

import java.util.ArrayList;
import java.util.List;

public final class DefaultRetrofitBuilder implements RetrofitBuilder {
    /**
     * Null unless a patch is installed; while it is null, the patch checks in the instance methods
     * are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String baseUrl;
    /**
     * Starts from ClientFactory.createInterceptors(null), and addInterceptor appends to that list.
     */
    public List<g.a.f0.d0.a> interceptors = ClientFactory.createInterceptors(null);
    /**
     * Null means no converter has been added yet; both addConverterFactory and build replace null
     * with the Gson defaults before using the list.
     */
    public List<g.a.f0.f.a> converterFactories = null;
    public List<g.a.f0.c.a> callAdapterFactories;
    public boolean verbose;
    /**
     * cacheEnabled and retryEnabled default to true and verbose to false; all three take part in
     * equals.
     */
    public boolean cacheEnabled = true;
    public boolean retryEnabled = true;

    /**
     * Sets only the call adapter factories and the base url; every other field keeps its
     * initializer.
     */
    public DefaultRetrofitBuilder(String baseUrl) {
        // call adapter factories every built client starts with
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, ClientFactory.changeQuickRedirect, true, 127853);
        // Unlike the other patch checks, this one calls PatchProxy.proxy without testing
        // ClientFactory.changeQuickRedirect first, and a supported result replaces the whole list.
        List factories;
        if (proxyResult.isSupported) {
            factories = (List)proxyResult.result;
        } else {
            // Each of the three factories can also come from its own patch result, or else from a
            // new instance; the list keeps this order.
            ArrayList list = new ArrayList<>();
            PatchProxyResult taskResult = PatchProxy.proxy(new Object[0], null, CallAdapterFactory.changeQuickRedirect, true, 127788);
            list.add(taskResult.isSupported ? (CallAdapterFactory)taskResult.result : new CallAdapterFactory());
            PatchProxyResult secondaryResult = PatchProxy.proxy(new Object[0], null, SecondaryCallAdapterFactory.changeQuickRedirect, true, 127827);
            list.add(secondaryResult.isSupported ? (SecondaryCallAdapterFactory)secondaryResult.result : new SecondaryCallAdapterFactory());
            PatchProxyResult fallbackResult = PatchProxy.proxy(new Object[0], null, FallbackCallAdapterFactory.changeQuickRedirect, true, 127817);
            list.add(fallbackResult.isSupported ? (FallbackCallAdapterFactory)fallbackResult.result : new FallbackCallAdapterFactory());
            factories = list;
        }

        this.callAdapterFactories = factories;
        this.baseUrl = baseUrl;
    }

    @Override
    public RetrofitBuilder addInterceptor(g.a.f0.d0.a interceptor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{interceptor}, this, changeQuickRedirect, false, 127781);
            if (proxyResult.isSupported) {
                return (RetrofitBuilder)proxyResult.result;
            }
        }

        // Interceptors are appended in call order after the initial ones.
        this.interceptors.add(interceptor);
        return this;
    }

    @Override
    public RetrofitBuilder addConverterFactory(g.a.f0.f.a converterFactory) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{converterFactory}, this, changeQuickRedirect, false, 127775);
            if (proxyResult.isSupported) {
                return (RetrofitBuilder)proxyResult.result;
            }
        }

        // The defaults are created on the first addition, so the added factory is inserted into a
        // list that already holds them.
        if (this.converterFactories == null) {
            this.converterFactories = ClientFactory.createGsonConverters(null);
        }

        // Inserting at index 0 puts the newest factory first: adding A and then B gives [B, A,
        // defaults...].
        this.converterFactories.add(0, converterFactory);
        return this;
    }

    @Override
    public IRetrofit build() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127774);
            if (proxyResult.isSupported) {
                return (IRetrofit)proxyResult.result;
            }
        }

        // build fills the list too, so a builder with no addConverterFactory call still gets the
        // Gson defaults.
        if (this.converterFactories == null) {
            this.converterFactories = ClientFactory.createGsonConverters(null);
        }

        // TTRetrofit receives this builder object itself and reads its settings from it.
        return new TTRetrofit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 127778);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Builders compare by base URL and the verbose, cache and retry flags.
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            DefaultRetrofitBuilder builder = (DefaultRetrofitBuilder)o;
            if (this.verbose != builder.verbose) {
                return false;
            } else if (this.cacheEnabled != builder.cacheEnabled) {
                return false;
            } else if (this.retryEnabled != builder.retryEnabled) {
                return false;
            } else {
                return this.baseUrl.equals(builder.baseUrl);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127776);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }

        // With hash h for baseUrl and both cacheEnabled and retryEnabled true, the result is
        // 29791·h + 32, the same whatever verbose is, which keeps equal builders hashing equally.
        int result = 0;
        result = 31 * result + this.baseUrl.hashCode();
        // the verbose slot always contributes 0
        result = 31 * result;
        result = 31 * result + (this.cacheEnabled ? 1 : 0);
        result = 31 * result + (this.retryEnabled ? 1 : 0);
        return result;
    }
}
