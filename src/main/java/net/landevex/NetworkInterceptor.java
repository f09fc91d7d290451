/*
 * Rewrites outgoing requests and processes their responses as a BaseSsInterceptor. rewriteRequest
 * starts from the parent's rewritten request and removes repeated query values. It then applies
 * extra params when enabled and appends ticket, hook and client-key entries to the header list,
 * timing each stage into the request's FlowContract. postProcess feeds a header listener, saves
 * session values on ClientKeyManager, fills the monitoring RequestContext and reports session
 * cookies. Both methods synchronize on the object from ClientKeyManager.e() while using its
 * fields, and a patch proxy can replace either method as a whole.
 */
package net.landevex;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ttnet.clientkey.ClientKeyManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import sdk.net.base.frameworks.network.common.BaseRequestInfo;
import sdk.net.base.frameworks.network.common.NetworkParams;
import sdk.net.base.frameworks.network.common.cookie.CookieUtils;
import app.net.interceptor.BaseSsInterceptor;
import sdk.net.base.frameworks.network.common.url.UrlBuilder;
import app.live.netlib.core.http.util.url.UrlParser;
import sdk.net.base.frameworks.network.common.url.UrlUtils;
import sdk.net.base.utils.params.ParamHelper;
import app.network.FlowContract;
import g.a.f0.w_2;
import app.melveren.HostSuffixProvider;
import sdk.net.monitor.info.DetailedRequestInfo;
import sdk.net.monitor.info.RequestContext;
import sdk.net.monitor.report.NetworkHooks;
import app.net.intercept.ReportDispatcher;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class NetworkInterceptor extends BaseSsInterceptor {
    /**
     * Redirect checked by every PatchProxy.proxy call of this class; when a patch reports
     * isSupported, its result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each rewriteRequest call; volatile, so a change made on another thread is seen by
     * the next request without locking.
     */
    public static volatile boolean extraHeadersEnabled;

    @Override
    public g.a.f0.b0.c rewriteRequest(g.a.f0.b0.c request) {
        // A supported patch returns its own request and skips every step below, including the
        // parent's rewrite.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 120070);
        if (proxy.isSupported) {
            return (g.a.f0.b0.c) proxy.result;
        }
        // The parent's rewrite runs first; a null result ends the method with null, so no stage
        // timing is recorded.
        g.a.f0.b0.c rewriteRequest = super.rewriteRequest(request);
        if (rewriteRequest == null) {
            return null;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        g.a.f0.b0.c.Builder builder = rewriteRequest.newBuilder();
        String str = rewriteRequest.url;
        // The de-duplication step can be patched on its own; a patched result becomes the URL that
        // all later steps use.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 120072);
        if (proxy2.isSupported) {
            str = (String) proxy2.result;
        } else if (!StringUtils.isEmpty(str)) {
            // Drop repeated values of each query parameter and rebuild the URL
            try {
                // Insertion-ordered so parameters keep their order when the URL is rebuilt; it is
                // filled through splitUrl.
                LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>();
                Pair<String, String> splitUrl = UrlParser.splitUrl(str, linkedHashMap);
                // A null split skips the rebuild and keeps the URL as it was.
                if (splitUrl != null) {
                    if (!linkedHashMap.isEmpty()) {
                        for (Map.Entry entry : linkedHashMap.entrySet()) {
                            if (entry != null) {
                                List list = (List) entry.getValue();
                                if (list != null && !list.isEmpty()) {
                                    // Tracks values already seen for this parameter and removes
                                    // later copies in place, so [1, 1, 2] becomes [1, 2] and
                                    // first-seen order is kept.
                                    HashSet hashSet = new LinkedHashSet();
                                    Iterator iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        String value = (String) iterator.next();
                                        if (hashSet.contains(value)) {
                                            iterator.remove();
                                        } else {
                                            hashSet.add(value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The two split parts are joined as the base and each remaining value is added
                    // back in map order, so a query with a=1 twice and b=2 comes back with one a=1
                    // and b=2.
                    UrlBuilder urlBuilder = new UrlBuilder((String) splitUrl.first + ((String) splitUrl.second));
                    if (!linkedHashMap.isEmpty()) {
                        for (Map.Entry entry2 : linkedHashMap.entrySet()) {
                            // Because the URL is rebuilt from the base, a parameter with a null
                            // key disappears from the result rather than being left untouched.
                            if (!(entry2 == null || entry2.getKey() == null)) {
                                List list2 = (List) entry2.getValue();
                                if (list2 != null && !list2.isEmpty()) {
                                    Iterator iterator2 = list2.iterator();
                                    while (iterator2.hasNext()) {
                                        urlBuilder.addParam((String) entry2.getKey(), (String) iterator2.next());
                                    }
                                }
                            }
                        }
                    }
                    str = urlBuilder.build();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // The extra-params step below may set another URL on the builder, but str keeps this value
        // for the ticket and hook steps.
        builder.url(str);
        FlowContract flowContract = rewriteRequest.metrics;
        if (flowContract != null) {
            // Only the de-duplication stage is timed here; each later stage is measured from its
            // own start value.
            flowContract.queryDedupDuration = SystemClock.uptimeMillis() - uptimeMillis;
        }
        Long extraParamsStart = Long.valueOf(SystemClock.uptimeMillis());
        // Starts as a copy of the request's existing entries; later steps append to it in order,
        // and it replaces the builder's headers at the end.
        ArrayList arrayList = new ArrayList();
        if (rewriteRequest.headers() != null) {
            arrayList.addAll(rewriteRequest.headers());
        }
        if (extraHeadersEnabled) {
            try {
                LinkedList linkedList = new LinkedList();
                // applyExtraParams may return a new URL and fill the list with pairs; a null URL
                // keeps the current one on the builder.
                String newUrl = ParamHelper.applyExtraParams(str, linkedList);
                if (newUrl != null) {
                    builder.url(newUrl);
                }
                if (!linkedList.isEmpty()) {
                    Iterator iterator3 = linkedList.iterator();
                    while (iterator3.hasNext()) {
                        Pair pair = (Pair) iterator3.next();
                        // Null pairs are skipped; each other pair becomes an entry built from its
                        // first and second values.
                        if (pair != null) {
                            arrayList.add(new g.a.f0.b0.b((String) pair.first, (String) pair.second));
                        }
                    }
                }
            } catch (Throwable th2) {
                // A failure stops only this step; entries already appended and a URL already set
                // are kept.
                th2.printStackTrace();
            }
        }
        FlowContract flowContract2 = rewriteRequest.metrics;
        if (flowContract2 != null) {
            flowContract2.extraParamsDuration = SystemClock.uptimeMillis() - extraParamsStart.longValue();
        }
        Long ticketStart = Long.valueOf(SystemClock.uptimeMillis());
        try {
            // Requests to the own hosts carry a timestamp ticket when enabled
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{str}, null, ReportDispatcher.changeQuickRedirect, true, 120122);
            String ticket;
            if (proxy3.isSupported) {
                ticket = (String) proxy3.result;
            } else if (ReportDispatcher.ticketEnabled) {
                try {
                    // The host must end with the HostSuffixProvider suffix; a URL that fails to
                    // parse or has no host throws here and yields no ticket.
                    if (UrlUtils.toUri(str).getHost().endsWith(HostSuffixProvider.getHostSuffix())) {
                        // The ticket is the current wall-clock time in milliseconds as a decimal
                        // string.
                        ticket = String.valueOf(System.currentTimeMillis());
                    } else {
                        ticket = null;
                    }
                } catch (Throwable ignored) {
                    ticket = null;
                }
            } else {
                ticket = null;
            }
            // A null or empty ticket adds nothing, so requests to other hosts and requests with
            // tickets disabled go out without it.
            if (!StringUtils.isEmpty(ticket)) {
                arrayList.add(new g.a.f0.b0.b("X-SS-REQ-TICKET", ticket));
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        FlowContract flowContract3 = rewriteRequest.metrics;
        if (flowContract3 != null) {
            flowContract3.requestTicketDuration = SystemClock.uptimeMillis() - ticketStart.longValue();
        }
        Long hooksStart = Long.valueOf(SystemClock.uptimeMillis());
        // The hooks receive the de-duplicated URL and the list itself, so any entries they add are
        // sent with the request.
        NetworkHooks.beforeRequest(str, arrayList);
        FlowContract flowContract4 = rewriteRequest.metrics;
        if (flowContract4 != null) {
            flowContract4.commonHeadersDuration = SystemClock.uptimeMillis() - hooksStart.longValue();
        }
        ClientKeyManager manager = ClientKeyManager.e();
        FlowContract flowContract5 = rewriteRequest.metrics;
        // Attach the stored client key and its version when both are known
        synchronized (manager) {
            // The inlined step runs only when no patch handles it, h is non-null, i is true and
            // both c and f are non-empty; the two entries are then added together or not at all.
            if (!PatchProxy.proxy(new Object[]{arrayList, flowContract5}, manager, ClientKeyManager.changeQuickRedirect, false, 119907).isSupported
                    && ClientKeyManager.h != null && ClientKeyManager.i && !TextUtils.isEmpty(manager.c)
                    && !TextUtils.isEmpty(manager.f)) {
                Long clientKeyStart = Long.valueOf(SystemClock.uptimeMillis());
                arrayList.add(new g.a.f0.b0.b("x-bd-client-key", manager.c));
                arrayList.add(new g.a.f0.b0.b("x-bd-kmsv", manager.f));
                // Only this branch records clientKeyHeaderDuration; when it is skipped the field
                // stays as it was.
                if (flowContract5 != null) {
                    flowContract5.clientKeyHeaderDuration = SystemClock.uptimeMillis() - clientKeyStart.longValue();
                }
            }
        }
        // Replaces the headers with the full list, which already holds the originals.
        builder.headers(arrayList);
        return builder.build();
    }

    /**
     * Runs after a response arrives and does nothing when a patch handles it or the response is
     * null. The stages run in a fixed order: header listener, session save, RequestContext fill,
     * ticket callback, cookie report, then hooks.
     */
    @Override
    public void postProcess(g.a.f0.b0.c request, w_2 networkResponse) {
        if (!PatchProxy.proxy(new Object[]{request, networkResponse}, this, changeQuickRedirect, false, 120071).isSupported && networkResponse != null) {
            g.a.f0.b0.d responseHeader = networkResponse.a;
            // Start of the header-listener stage, whose time is stored as cookieSyncDuration.
            Long valueOf = Long.valueOf(SystemClock.uptimeMillis());
            try {
                // Hand the values of the configured response header to its listener
                if (NetworkParams.headerListener != null) {
                    // An empty header name or no matching headers means the listener is not
                    // called; otherwise it gets every value, in response order, in a single call.
                    String headerName = NetworkParams.headerListener.getHeaderName();
                    if (!StringUtils.isEmpty(headerName)) {
                        List<g.a.f0.b0.b> headers = responseHeader.getHeaders(headerName);
                        if (headers != null && headers.size() > 0) {
                            ArrayList<String> values = new ArrayList<>();
                            for (g.a.f0.b0.b header : headers) {
                                values.add(header.value);
                            }
                            NetworkParams.headerListener.onHeaderValues(values);
                        }
                    }
                }
            } catch (Throwable th) {
                // Listener failures are printed and swallowed so the later stages still run.
                th.printStackTrace();
            }
            FlowContract flowContract = request.metrics;
            if (flowContract != null) {
                flowContract.cookieSyncDuration = SystemClock.uptimeMillis() - valueOf.longValue();
            }
            ClientKeyManager manager = ClientKeyManager.e();
            synchronized (manager) {
                // Save the session cookie and client key of https responses whose host and path are configured
                if (!PatchProxy.proxy(new Object[]{request, responseHeader}, manager, ClientKeyManager.changeQuickRedirect, false,
                        119901).isSupported && (ClientKeyManager.h != null && ClientKeyManager.i)) {
                    Long saveStart = Long.valueOf(SystemClock.uptimeMillis());
                    URI uri = null;
                    try {
                        uri = UrlUtils.toUri(request.url);
                    } catch (Throwable ignored) {
                    }
                    // Non-https URLs and URLs that fail to parse skip the save entirely.
                    if (uri != null && uri.getScheme().equals("https")) {
                        // An empty host list accepts every host
                        boolean hostAllowed = true;
                        if (!manager.a_4.isEmpty()) {
                            hostAllowed = false;
                            Iterator<String> hostIterator = manager.a_4.iterator();
                            while (hostIterator.hasNext()) {
                                if (UrlParser.matches(uri.getHost(), hostIterator.next())) {
                                    hostAllowed = true;
                                    break;
                                }
                            }
                        }
                        // Unlike hosts, an empty path list matches nothing, so no save happens
                        // until a path is configured; with no hosts and paths [/login], only
                        // requests whose path matches /login under UrlParser.matches are saved.
                        boolean pathAllowed = false;
                        if (hostAllowed && !manager.b.isEmpty()) {
                            Iterator<String> pathIterator = manager.b.iterator();
                            while (pathIterator.hasNext()) {
                                if (UrlParser.matches(uri.getPath(), pathIterator.next())) {
                                    pathAllowed = true;
                                    break;
                                }
                            }
                        }
                        if (pathAllowed) {
                            String sessionCookie = "";
                            String sessionId = "";
                            // Takes the first Set-Cookie value whose trimmed, lower-cased text
                            // starts with sessionid=; the kept value retains its original case.
                            List<g.a.f0.b0.b> cookies = responseHeader.getHeaders("Set-Cookie");
                            if (cookies != null && !cookies.isEmpty()) {
                                for (g.a.f0.b0.b cookie : cookies) {
                                    String cookieValue = cookie.value.trim();
                                    if (cookieValue.toLowerCase().startsWith("sessionid=")) {
                                        sessionCookie = cookieValue;
                                        break;
                                    }
                                }
                            }
                            // The text before the first semicolon is the session id, so
                            // "sessionid=abc; Path=/" gives "sessionid=abc"; with no such cookie,
                            // the empty string splits into one empty part and nothing is saved.
                            String[] parts = sessionCookie.split(";");
                            if (parts != null && parts.length > 0) {
                                sessionId = parts[0].trim();
                            }
                            if (!TextUtils.isEmpty(sessionId)) {
                                // Logs whether the id differs from d before d is overwritten
                                // below.
                                Logger.d("ClientKeyManager", "sessionid changed: " + !sessionId.equals(manager.d));
                                String clientKey = "";
                                String kmsVersion = "";
                                g.a.f0.b0.b keyHeader = responseHeader.getFirstHeader("x-bd-lanusk");
                                g.a.f0.b0.b versionHeader = responseHeader.getFirstHeader("x-bd-lanusv");
                                // When both response headers are present their values are used,
                                // even if empty. Without them, an unchanged session keeps the
                                // previous c and f, and a changed session stores empty values,
                                // since clientKey and kmsVersion stay empty.
                                if (keyHeader != null && versionHeader != null) {
                                    clientKey = keyHeader.value;
                                    kmsVersion = versionHeader.value;
                                    if (TextUtils.isEmpty(clientKey) || TextUtils.isEmpty(kmsVersion)) {
                                        manager.c = "";
                                        manager.f = "";
                                    }
                                } else if (sessionId.equals(manager.d)) {
                                    clientKey = manager.c;
                                    kmsVersion = manager.f;
                                }
                                // These assignments always run, so the outcome of the branch above
                                // is what gets stored.
                                manager.c = clientKey;
                                manager.f = kmsVersion;
                                String sessionUrl = manager.e = request.url;
                                manager.d = sessionId;
                                // Passes the full cookie text, not just the id part, along with
                                // the URL, the c and f values and the current wall-clock time.
                                ClientKeyManager.h.storeString("session_url", sessionUrl);
                                ClientKeyManager.h.storeString("session_id", sessionCookie);
                                ClientKeyManager.h.storeString("client_key", manager.c);
                                ClientKeyManager.h.storeString("kms_version", manager.f);
                                ClientKeyManager.h.storeLong("session_time", System.currentTimeMillis());
                                ClientKeyManager.k = ClientKeyManager.d(manager.c, manager.f);
                                if (request.metrics != null) {
                                    request.metrics.clientKeySaveDuration = SystemClock.uptimeMillis() - saveStart.longValue();
                                }
                                Logger.d("ClientKeyManager",
                                        "save session url: " + manager.e + " kms version: " + manager.f);
                            }
                        }
                    }
                }
            }
            Long valueOf2 = Long.valueOf(SystemClock.uptimeMillis());
            // The context comes from the response's extraInfo; any other type leaves
            // requestContext null, and the ticket callback, report and hooks below then receive
            // null.
            Object extraInfo = networkResponse.extraInfo;
            RequestContext requestContext;
            if (extraInfo instanceof RequestContext) {
                requestContext = (RequestContext) extraInfo;
                if (requestContext.requestInfo != null) {
                    // Header names are upper-cased as JSON keys; a repeated name keeps only its
                    // last value because put replaces an existing key, and a header that fails is
                    // skipped without stopping the rest.
                    JSONObject headersJson = new JSONObject();
                    List<g.a.f0.b0.b> responseHeaders = responseHeader.getHeaders();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        try {
                            g.a.f0.b0.b header = responseHeaders.get(i);
                            if (header != null && !TextUtils.isEmpty(header.name)) {
                                headersJson.put(header.name.toUpperCase(), header.value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BaseRequestInfo requestInfo = requestContext.requestInfo;
                    if (requestInfo instanceof DetailedRequestInfo) {
                        ((DetailedRequestInfo) requestInfo).responseHeaders = headersJson;
                    }
                    // Status and remote IP are set for every request info type.
                    requestInfo.statusCode = responseHeader.getStatus();
                    requestInfo.remoteIp = requestContext.remoteIp;
                }
            } else {
                requestContext = null;
            }
            // Inlined ticket callback: the request's and the response's X-SS-REQ-TICKET values,
            // each null when absent, go to the registered listener if one is set.
            try {
                String url = request.url;
                g.a.f0.b0.b requestTicketHeader = request.getFirstHeader("X-SS-REQ-TICKET");
                String requestTicket = requestTicketHeader != null ? requestTicketHeader.value : null;
                g.a.f0.b0.b responseTicketHeader = responseHeader.getFirstHeader("X-SS-REQ-TICKET");
                String responseTicket = responseTicketHeader != null ? responseTicketHeader.value : null;
                if (!PatchProxy.proxy(new Object[]{url, requestTicket, responseTicket, requestContext}, null, ReportDispatcher.changeQuickRedirect, true, 120124).isSupported) {
                    ReportDispatcher.TicketListener ticketListener = ReportDispatcher.ticketListener;
                    if (ticketListener != null) {
                        ticketListener.onTicket(url, requestTicket, responseTicket, requestContext);
                    }
                }
            } catch (Throwable th2) {
                // Callback failures are printed and do not stop the cookie report.
                th2.printStackTrace();
            }
            try {
                String str = request.url;
                // Uri.getHost returns null for a URL without a host, so endsWith throws and the
                // catch below skips the report.
                Uri parse = Uri.parse(str);
                // Responses from other hosts end the processing here
                if (!parse.getHost().endsWith(HostSuffixProvider.getHostSuffix())) {
                    return;
                }
                String[] headerNames = {"Set-Cookie"};
                String[] cookieNames = {"sessionid", "tt_sessionid"};
                // Only Set-Cookie is checked; each header is tested for both cookie names, so one
                // header carrying both yields two reports.
                for (int i = 0; i < 1; i++) {
                    List<g.a.f0.b0.b> cookieHeaders = responseHeader.getHeaders(headerNames[i]);
                    if (cookieHeaders != null && cookieHeaders.size() > 0) {
                        Iterator<g.a.f0.b0.b> iterator = cookieHeaders.iterator();
                        while (iterator.hasNext()) {
                            g.a.f0.b0.b header = iterator.next();
                            for (int j = 0; j < 2; j++) {
                                String cookieName = cookieNames[j];
                                String cookieValue = CookieUtils.getCookieValue(header.value, cookieName);
                                if (Logger.debug()) {
                                    Logger.d("SsOkHttpClient", "checked cookie: " + cookieName);
                                }
                                if (!StringUtils.isEmpty(cookieValue)) {
                                    int statusCode = responseHeader.getStatus();
                                    // requestContext is null when the response carried no
                                    // request context.
                                    boolean reportFlag = requestContext != null && requestContext.reportFlag;
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        // The encoded query is recorded only when non-empty;
                                        // failures here leave it out without stopping the report.
                                        String encodedQuery = parse.getEncodedQuery();
                                        if (!StringUtils.isEmpty(encodedQuery)) {
                                            try {
                                                jSONObject.put("url_query", encodedQuery);
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                    } catch (Throwable ignored2) {
                                    }
                                    if (requestContext != null && !StringUtils.isEmpty(requestContext.remoteIp)) {
                                        jSONObject.put("remote_ip", requestContext.remoteIp);
                                    }
                                    if (responseHeader.getHeaders() != null) {
                                        // header_list holds the toString of the whole header list,
                                        // not a JSON array.
                                        jSONObject.put("header_list", responseHeader.getHeaders().toString());
                                    }
                                    int indexOf = str.indexOf("?");
                                    if (indexOf == -1) {
                                        indexOf = str.length();
                                    }
                                    ReportDispatcher.report("set_cookie", str.substring(0, indexOf), statusCode, reportFlag, jSONObject);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
            // Reached only when the host matched or the report block threw, because the return
            // above leaves the whole method; for other hosts this timing and the hooks are
            // skipped.
            FlowContract flowContract2 = request.metrics;
            if (flowContract2 != null) {
                flowContract2.responseReportDuration = SystemClock.uptimeMillis() - valueOf2.longValue();
            }
            Long valueOf3 = Long.valueOf(SystemClock.uptimeMillis());
            // Final stage: the hooks get the request, the response's header object and the
            // possibly null context; their time is stored as responseHandlerDuration.
            NetworkHooks.afterResponse(request, responseHeader, requestContext);
            FlowContract flowContract3 = request.metrics;
            if (flowContract3 != null) {
                flowContract3.responseHandlerDuration = SystemClock.uptimeMillis() - valueOf3.longValue();
            }
        }
    }
}
