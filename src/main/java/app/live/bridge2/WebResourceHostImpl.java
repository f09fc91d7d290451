/*
 * Serves a web container's host hooks: offline resource lookup, URL patterns, allowed domains,
 * query parsing and cookies. One offline manager is shared statically and filled lazily by
 * ensureInitialized from PatchFlags, which also seeds its URL patterns from the three
 * PrefetchConfig lists; getRootPath and shouldInterceptRequest call it before reading the manager.
 * Building an instance registers it with ServiceLocator as the ExtraParamsSource. Most methods
 * first pass their arguments and a numeric id to PatchProxy.proxy and return its result unchanged
 * when it reports isSupported.
 */
package app.live.bridge2;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.uri.params.UriQueryParser;
import app.core.ServiceLocator;
import app.download.task.cookie.AppCookieStore;
import app.download.task.cookie.CookieJarImpl;
import app.download.task.cookie.CookiePolicy;
import app.download.task.util.CookieUtils;
import app.live.entry2.PrefetchConfig;
import g.a.a.b.flags.PatchFlags;
import app.live.robust.config.RobustConfig;
import app.livehost.web.ExtraParamsSource;
import app.live.base.model.NameValuePair;
import app.web.offline.WebOfflineManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WebResourceHostImpl implements ExtraParamsSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and null until ensureInitialized gets a non-null manager; while
     * PatchFlags keeps returning null, each call that runs ensureInitialized asks again.
     */
    public static WebOfflineManager offlineManager;

    public WebResourceHostImpl() {
        ServiceLocator.register(ExtraParamsSource.class, this);
    }

    public static void ensureInitialized() {
        // The offlineManager check makes setup happen at most once after a manager is obtained, so
        // later calls leave its patterns and enabled flag as they are.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12611).isSupported || offlineManager != null) {
            return;
        }
        offlineManager = PatchFlags.getWebPatchOfflineManager();
        if (offlineManager != null) {
            // Patterns are combined in the order C, B, A, so a matcher that scans in list order
            // tries the C patterns first.
            ArrayList<Pattern> patterns = new ArrayList<>();
            patterns.addAll(PrefetchConfig.patternsC);
            patterns.addAll(PrefetchConfig.patternsB);
            patterns.addAll(PrefetchConfig.patternsA);
            offlineManager.urlPatterns = patterns;
            // The enabled flag is copied from RobustConfig once, at setup; later changes to that
            // config do not reach the manager through this method.
            offlineManager.enabled = RobustConfig.offlineEnabled.booleanValue();
        }
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getRootPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12613);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ensureInitialized();
        WebOfflineManager manager = offlineManager;
        if (manager == null) {
            return null;
        }
        // Only the first configured root directory is used: with rootDirs {"/a", "/b"} the result
        // is "/a", and a null or empty array gives null.
        String[] rootDirs = manager.rootDirs;
        if (rootDirs == null || rootDirs.length == 0) {
            return null;
        }
        return rootDirs[0];
    }

    @Override
    public void setUrlPatterns(List<Pattern> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12615).isSupported) {
            return;
        }
        // The caller's list is changed in place, so it must accept additions; entries it already
        // holds stay ahead of the appended prefetch patterns.
        list.addAll(PrefetchConfig.patternsC);
        list.addAll(PrefetchConfig.patternsB);
        list.addAll(PrefetchConfig.patternsA);
        WebOfflineManager manager = offlineManager;
        // When no manager exists yet the list is not stored, and a later ensureInitialized call
        // installs its own freshly built list instead.
        if (manager != null) {
            manager.urlPatterns = list;
        }
    }

    @Override
    public Object createResourceLoader(Context context, Object obj) {
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12618);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        ensureInitialized();
        // If setup found no manager, null is passed to PatchFlags as is.
        return PatchFlags.shouldInterceptRequest(offlineManager, str);
    }

    @Override
    public List<String> getSafeDomains() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12616);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A new list is built on each call, so a caller that edits the returned list does not
        // change what later callers receive.
        ArrayList arrayList = new ArrayList();
        arrayList.add("activity.videohub.example");
        arrayList.add("ad.newsfeed.example");
        arrayList.add("admin.company.example");
        arrayList.add("shortvideo-api.example");
        arrayList.add("cdn-one.example");
        arrayList.add("boe-gateway.internal.example");
        arrayList.add("sitebuilder.example");
        arrayList.add("shortvideo.example");
        arrayList.add("shortvideo-act.example");
        arrayList.add("shortvideo-cdn.example");
        arrayList.add("shortvideo-media.example");
        arrayList.add("fe.internal.example");
        arrayList.add("livevideo.example");
        arrayList.add("starapp.example");
        arrayList.add("shortvideo-share.example");
        arrayList.add("videohub.example");
        arrayList.add("shop.example");
        arrayList.add("adengine.example");
        arrayList.add("lb.shop.example");
        arrayList.add("m.newsfeed-cdn-cn.example");
        arrayList.add("m.newsfeed-cdn.example");
        arrayList.add("m.newsfeed-cdn-net.example");
        arrayList.add("m.shorturl.example");
        arrayList.add("jokes.example");
        arrayList.add("static-a.example");
        arrayList.add("s.static-b.example");
        arrayList.add("s0.static-b.example");
        arrayList.add("s3.static-a.example");
        arrayList.add("sdk.example");
        arrayList.add("tosv.internal.example");
        arrayList.add("newsfeed.example");
        arrayList.add("wallet.shortvideo-api.example");
        arrayList.add("webfe.sdk.example");
        arrayList.add("funapp.example");
        return arrayList;
    }

    @Override
    public Map<String, String> parseParams(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12614);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        Map<String, String> params = UriQueryParser.INSTANCE.parseQuery(android.net.Uri.parse(str));
        // A null or empty map from the parser skips the loop and is returned as is.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry next : params.entrySet()) {
                // Entries with an empty key or empty value are left out of the pairs list; the map
                // returned below is still the parser's full result.
                if (!(next == null || TextUtils.isEmpty((CharSequence) next.getKey()) || TextUtils.isEmpty((CharSequence) next.getValue()))) {
                    arrayList.add(new NameValuePair((String) next.getKey(), (String) next.getValue()));
                }
            }
        }
        return params;
    }

    @Override
    public List<String> getCookies(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12617);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        CookieManager instance = CookieManager.getInstance();
        // Each call builds a fresh cookie jar over the application's cookie store with the default
        // policy, so nothing is cached between calls.
        CookieJarImpl cookieJarImpl = new CookieJarImpl(new AppCookieStore(AwemeApplication.getApplication()), CookiePolicy.DEFAULT);
        // URI.create throws IllegalArgumentException for a malformed address, and it propagates to
        // the caller.
        return CookieUtils.fetchCookies(instance, cookieJarImpl, URI.create(str));
    }

    @Override
    public Map<String, String> getExtraParams(String str) {
        // A new empty map on each call, so callers may add entries to it.
        return new HashMap<>();
    }

    @Override
    public void clearCache() {
    }
}
