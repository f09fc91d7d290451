/*
 * Builds and caches service objects per base URL, assembling each from converter factories, call
 * adapter factories, a client provider and an ordered interceptor chain. Global interceptors
 * registered through addInterceptor are wrapped in TimingInterceptor and kept in one copy-on-write
 * list, which r_2.globalInterceptors also points at. They are registered as listeners on both LRU
 * caches through TncUtils. getApi goes through getCachedService, which builds a service on a cache
 * miss via createRoutedService, createService and buildServiceChain in that order. Most methods
 * first consult the patch proxy and return its result instead of running their body when it
 * reports isSupported.
 */
package app.net.intercept;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.f0.r_2;
import g.a.f0.w_2;

import net.landevex.ClientFactory;
import net.landevex.NetworkInterceptor;

import app.net.interceptor.RequestVerifyInterceptor;
import app.net.interceptor.NetExecutor;
import okhttp3.MediaType;

import android.util.LruCache;

import app.util.strings.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by base URL and filled by getCachedService; with a capacity of ten, an eleventh
     * distinct URL evicts the least recently used service.
     */
    public static LruCache<String, r_2> serviceCache;
    public static LruCache<String, r_2> pendingServiceCache;
    /**
     * Copy-on-write, so buildServiceChain can copy it while add and remove, both synchronized on
     * the class, change it.
     */
    public static volatile CopyOnWriteArrayList<g.a.f0.d0.a> interceptors = new CopyOnWriteArrayList<>();

    static {
        // Assigns the same list object, not a copy, so additions made here are visible through
        // r_2.globalInterceptors.
        r_2.globalInterceptors = interceptors;
        serviceCache = new LruCache<>(10);
        pendingServiceCache = new LruCache<>(10);
    }

    public static synchronized void addInterceptor(g.a.f0.d0.a interceptor) {
        if (PatchProxy.proxy(new Object[]{interceptor}, null, changeQuickRedirect, true, 120155).isSupported) {
            return;
        }
        // Every added interceptor is wrapped; wrappers are equal when they wrap the same
        // interceptor, so duplicates are skipped and removeInterceptor can find it.
        TimingInterceptor timingInterceptor = new TimingInterceptor(interceptor);
        if (!interceptors.contains(timingInterceptor)) {
            interceptors.add(timingInterceptor);
            // Listener registration happens only on a first add, so adding the same interceptor
            // twice never registers it twice on either cache.
            TncUtils.addListenerToAll(serviceCache, timingInterceptor);
            TncUtils.addListenerToAll(pendingServiceCache, timingInterceptor);
        }
    }

    /**
     * Passes null for both factories, so buildServiceChain installs its Gson-based default
     * converter and no call adapter.
     */
    public static synchronized r_2 createDefaultService(String baseUrl, List<g.a.f0.d0.a> list, g.a.f0.f.a converterFactory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, list, null}, null, changeQuickRedirect, true, 120140);
        return proxy.isSupported ? (r_2) proxy.result : createRoutedService(baseUrl, list, null, null);
    }

    /**
     * Supplies a client provider whose get() builds a new ClientFactory on every call.
     */
    public static synchronized r_2 createRoutedService(String baseUrl, List<g.a.f0.d0.a> list, g.a.f0.f.a converterFactory, g.a.f0.c.a callAdapterFactory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, list, converterFactory, callAdapterFactory}, null, changeQuickRedirect, true, 120149);
        return proxy.isSupported ? (r_2) proxy.result : createService(baseUrl, list, converterFactory, callAdapterFactory, new g.a.f0.b0.a.a_2() {
            @Override
            public g.a.f0.b0.a get() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120127);
                return proxy2.isSupported ? (g.a.f0.b0.a) proxy2.result : new ClientFactory();
            }
        });
    }

    public static synchronized r_2 createService(String baseUrl, List<g.a.f0.d0.a> list, g.a.f0.f.a converterFactory, g.a.f0.c.a callAdapterFactory, g.a.f0.b0.a.a_2 clientProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, list, converterFactory, callAdapterFactory, clientProvider}, null, changeQuickRedirect, true, 120137);
        if (proxy.isSupported) {
            return (r_2) proxy.result;
        }
        // A single factory becomes a one-element list and null stays null; buildServiceChain
        // treats a null list and an empty one alike.
        ArrayList<g.a.f0.f.a> converterFactories;
        if (converterFactory == null) {
            converterFactories = null;
        } else {
            converterFactories = new ArrayList<>();
            converterFactories.add(converterFactory);
        }
        ArrayList<g.a.f0.c.a> callAdapterFactories = null;
        if (callAdapterFactory != null) {
            callAdapterFactories = new ArrayList<>();
            callAdapterFactories.add(callAdapterFactory);
        }
        return buildServiceChain(list, converterFactories, callAdapterFactories, clientProvider, baseUrl);
    }

    /**
     * A null service yields null rather than an exception, which is what getApi returns for an
     * empty base URL.
     */
    public static synchronized <S> S resolveApi(r_2 retrofit, Class<S> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{retrofit, cls}, null, changeQuickRedirect, true, 120152);
        if (proxy.isSupported) {
            return (S) proxy.result;
        }
        if (retrofit != null) {
            return retrofit.create(cls);
        }
        return null;
    }

    /**
     * Synchronized, so two callers missing the cache for the same URL cannot both build and store
     * a service.
     */
    public static synchronized r_2 getCachedService(String baseUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl}, null, changeQuickRedirect, true, 120150);
        if (proxy.isSupported) {
            return (r_2) proxy.result;
        }
        // Empty URLs are neither built nor cached.
        if (StringUtils.isEmpty(baseUrl)) {
            return null;
        }
        r_2 cached = serviceCache.get(baseUrl);
        if (cached != null) {
            return cached;
        }
        // A cache-built service carries no caller interceptors, only the default network one, the
        // globals and the verify interceptor.
        r_2 createRoutedService = createRoutedService(baseUrl, null, null, null);
        serviceCache.put(baseUrl, createRoutedService);
        return createRoutedService;
    }

    /**
     * For example getApi("", Foo.class) gets null from getCachedService and resolveApi then
     * returns null.
     */
    public static synchronized <S> S getApi(String baseUrl, Class<S> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, cls}, null, changeQuickRedirect, true, 120153);
        return proxy.isSupported ? (S) proxy.result : resolveApi(getCachedService(baseUrl), cls);
    }

    /**
     * Returns null when there is nothing to search, but an empty string when the search ran and
     * found no match; the first case-insensitive match wins, so for headers Content-Type: a then
     * content-type: b, asking for CONTENT-TYPE gives a.
     */
    public static String getHeaderValue(List<g.a.f0.b0.b> list, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, name}, null, changeQuickRedirect, true, 120135);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (list == null || list.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        }
        for (g.a.f0.b0.b header : list) {
            if (name.equalsIgnoreCase(header.name)) {
                return header.value;
            }
        }
        return "";
    }

    /**
     * For "text/html; charset=UTF-8" this gives ("text/html", "UTF-8"); without a charset
     * parameter the second part is null.
     */
    public static Pair<String, String> parseContentType(String contentType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentType}, null, changeQuickRedirect, true, 120148);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        if (contentType == null) {
            return null;
        }
        String baseType = null;
        String charset = null;
        // Any exception during parsing is caught and printed, so parts not yet computed stay null
        // and a pair is still returned.
        try {
            MediaType mimeType = MediaType.parse(contentType);
            baseType = mimeType.type() + "/" + mimeType.subtype();
            charset = mimeType.parameter("charset");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return new Pair<>(baseType, charset);
    }

    /**
     * Null is ignored. The argument is wrapped the same way addInterceptor wraps it before the
     * lookup.
     */
    public static synchronized void removeInterceptor(g.a.f0.d0.a interceptor) {
        if (PatchProxy.proxy(new Object[]{interceptor}, null, changeQuickRedirect, true, 120143).isSupported || interceptor == null) {
            return;
        }
        TimingInterceptor timingInterceptor = new TimingInterceptor(interceptor);
        // Because wrappers compare by the wrapped instance, the object originally passed to
        // addInterceptor removes its wrapper; an interceptor never added leaves the list
        // unchanged.
        interceptors.remove(timingInterceptor);
        TncUtils.removeListenerFromAll(serviceCache, timingInterceptor);
        TncUtils.removeListenerFromAll(pendingServiceCache, timingInterceptor);
    }

    public static synchronized r_2 buildServiceChain(List<g.a.f0.d0.a> list, List<g.a.f0.f.a> converterFactories, List<g.a.f0.c.a> callAdapterFactories, g.a.f0.b0.a.a_2 clientProvider, String baseUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, converterFactories, callAdapterFactories, clientProvider, baseUrl}, null, changeQuickRedirect, true, 120138);
        if (proxy.isSupported) {
            return (r_2) proxy.result;
        }
        // A null provider gets the same new-ClientFactory default that createRoutedService
        // supplies.
        if (clientProvider == null) {
            clientProvider = new g.a.f0.b0.a.a_2() {
                @Override
                public g.a.f0.b0.a get() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120130);
                    return proxy2.isSupported ? (g.a.f0.b0.a) proxy2.result : new ClientFactory();
                }
            };
        }
        r_2.b builder = new r_2.b().g(baseUrl).e(clientProvider).f(new NetExecutor());
        if (converterFactories == null) {
            converterFactories = new ArrayList<>();
        }
        // An empty list passed in by the caller is itself appended to; createService always passes
        // a fresh list or null.
        if (converterFactories.isEmpty()) {
            PatchProxyResult gsonProxy = PatchProxy.proxy(new Object[0], null, null, true, 103237);
            converterFactories.add(gsonProxy.isSupported ? (g.a.n.a.a.c.m.d.a.a) gsonProxy.result : g.a.n.a.a.c.m.d.a.a.f(new Gson()));
        }
        // Factories are handed to the builder in list order.
        for (g.a.f0.f.a converterFactory : converterFactories) {
            builder.b(converterFactory);
        }
        if (callAdapterFactories != null && !callAdapterFactories.isEmpty()) {
            for (g.a.f0.c.a callAdapterFactory : callAdapterFactories) {
                builder.a(callAdapterFactory);
            }
        }
        LinkedList linkedList = new LinkedList();
        boolean hasNetworkInterceptor = false;
        // Example: caller list [A, N1, V, N2, B], with N1 and N2 network interceptors and V a
        // verify interceptor, becomes [A, N1, B]; caller list [A, B] becomes [default network, A,
        // B].
        if (list != null && list.size() > 0) {
            // keep only the first NetworkInterceptor and drop supplied RequestVerifyInterceptors; the default one is appended below
            for (g.a.f0.d0.a interceptor : list) {
                if (interceptor instanceof NetworkInterceptor) {
                    if (hasNetworkInterceptor) {
                        continue;
                    }
                    linkedList.add(interceptor);
                    hasNetworkInterceptor = true;
                    continue;
                } else if (interceptor instanceof RequestVerifyInterceptor) {
                    continue;
                }
                linkedList.add(interceptor);
            }
        }
        // The default network interceptor is prepended only when none was supplied; a supplied one
        // keeps its position among the caller's interceptors.
        if (!hasNetworkInterceptor) {
            linkedList.add(0, new NetworkInterceptor());
        }
        // Globals are copied into this chain at build time, after the caller's interceptors.
        CopyOnWriteArrayList<g.a.f0.d0.a> globalInterceptors = interceptors;
        if (globalInterceptors != null && globalInterceptors.size() > 0) {
            linkedList.addAll(interceptors);
        }
        // Exactly one RequestVerifyInterceptor ends every chain, since any supplied ones were
        // dropped above.
        linkedList.add(new RequestVerifyInterceptor());
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            builder.c((g.a.f0.d0.a) it.next());
        }
        return builder.d();
    }

    /**
     * Records, in the chain's metrics, the time at which each wrapped global interceptor is
     * entered, then delegates to it unchanged.
     */
    public static class TimingInterceptor extends WrappingInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TimingInterceptor(g.a.f0.d0.a interceptor) {
            super(interceptor);
        }

        @Override
        public w_2 b(g.a.f0.d0.a.a_2 chain) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 120134);
            if (proxy.isSupported) {
                return (w_2) proxy.result;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // 46 is the character code of '.', so the substring after the last dot is kept:
            // "x.y.FooInterceptor" gives "FooInterceptor", and a name with no dot is kept whole
            // because lastIndexOf returns -1.
            String name = this.next.getClass().getName();
            String simpleName = name.substring(name.lastIndexOf(46) + 1, name.length());
            // record when the wrapped interceptor starts, keyed by its simple class name
            ((g.a.f0.d0.b) chain).metrics.interceptTimes.put(StringHelper.concat(simpleName, "Time"), currentTimeMillis);
            return this.next.b(chain);
        }
    }

    /**
     * Base for wrappers whose identity is that of the interceptor they hold, so lists and sets
     * treat two wrappers of the same interceptor as one; hashCode is kept consistent with equals.
     */
    public static abstract class WrappingInterceptor implements g.a.f0.d0.a {
        public static ChangeQuickRedirect changeQuickRedirect;
        public g.a.f0.d0.a next;

        public WrappingInterceptor(g.a.f0.d0.a interceptor) {
            this.next = interceptor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Comparing exact classes means a wrapper never equals a wrapper of another subclass,
            // even around the same interceptor.
            if (o == null || o.getClass() != getClass()) {
                return false;
            }
            g.a.f0.d0.a other = ((WrappingInterceptor) o).next;
            return next == null ? other == null : next.equals(other);
        }

        @Override
        public int hashCode() {
            return next == null ? 0 : next.hashCode();
        }
    }
}
