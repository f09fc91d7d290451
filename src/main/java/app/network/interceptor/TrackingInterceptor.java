/*
 * Wraps ad network requests with monitoring, macro filling and tracking-event reporting. intercept
 * times the BidPanel intercept call and reports its status, duration and ad context to the
 * Monitor. replaceMacros fills macros into the URL through collectMacros and sets the User-Agent
 * header. reportTrack turns a finished tracking response into a "track_url" event for the app's
 * EventCallback. Each method first asks PatchProxy, and a supported result replaces all of the
 * method's own work; excluded hosts, macro lists and the macro provider come from the inherited
 * context's config.
 */
package app.network.interceptor;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ad.AdContext;
import app.ad.CacheDataContext;
import app.ad.event.EventCallback;
import app.ad.model.AdTrackInfo;
import app.ad.model.AdViewInfo;
import app.ad.monitor.Monitor;
import app.ad.util.ExtraDataUtils;
import ad.util.JsonUtils;
import ad.util.StringUtils2;
import ad.util.TrackerLog;
import app.network.NetworkContext;
import app.network.NetworkUtils;
import app.network.http.Request;
import app.network.http.Response;
import app.network.macro.MacroProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingInterceptor extends BidPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrackingInterceptor(NetworkContext context) {
        super(context);
    }

    /**
     * Times the call, reports the result to the Monitor, and returns the response unchanged.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 165);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // uptimeMillis is monotonic, so wall-clock changes during the call do not skew the
        // measured duration.
        long start = SystemClock.uptimeMillis();
        // The measured duration covers the whole super.intercept call.
        Response response = super.intercept(chain);
        Monitor monitor = NetworkUtils.getMonitor();
        long duration = SystemClock.uptimeMillis() - start;
        // Reporting is skipped when PatchProxy handles the monitor report or when no response came
        // back; the response is returned either way.
        if (!(PatchProxy.proxy(new Object[]{response, new Long(duration)}, monitor, NetworkUtils.changeQuickRedirect, false, 136).isSupported || response == null)) {
            // The reported cid stays -1 when the response has no request or the request carries no
            // ad info.
            long cid = -1;
            int statusCode = response.statusCode;
            // buildInfo gets the measured duration, and its result is passed to the report
            // unchanged.
            JSONObject reportInfo = monitor.buildInfo(null, duration);
            JSONObject extra = new JSONObject();
            String logExtra = null;
            JSONObject jSONObject = null;
            AdViewInfo adInfo = null;
            if (response.request != null) {
                adInfo = response.request.adInfo;
            }
            if (adInfo != null) {
                // Uses the standard cid when useCid is set and the non-standard ad id otherwise;
                // e.g. useCid false with nonStdAdId 42 reports cid 42.
                cid = adInfo.useCid ? adInfo.cid : adInfo.nonStdAdId;
                jSONObject = adInfo.extraData;
                logExtra = adInfo.logExtra;
            }
            try {
                boolean isFailed;
                extra.put("cid", cid);
                // putOpt skips null values, so missing extra data or log extra leave no key rather
                // than a JSON null.
                extra.putOpt("ad_extra_data", jSONObject);
                extra.putOpt("log_extra", logExtra);
                // The merged object replaces extra; if merging throws, extra keeps the keys put so
                // far and is still reported.
                extra = ExtraDataUtils.mergeExtra(response.extra, extra);
                if (response.request != null) {
                    extra.put("method", response.request.method);
                }
                // Any status outside 200–299 counts as a failure, e.g. 302, 404 or 500, and only
                // failures also carry the full URL.
                if (response.statusCode < 200 || response.statusCode >= 300) {
                    isFailed = true;
                } else {
                    isFailed = false;
                }
                if (isFailed) {
                    if (response.request != null) {
                        extra.put("url", response.request.url);
                    }
                    // For a redirect, the first value stored under the exact key "Location" is
                    // reported as url_302.
                    if (statusCode == 302 && response.headers != null && response.headers.containsKey("Location")) {
                        List<String> locationList = (List) response.headers.get("Location");
                        // A null or empty value list adds nothing.
                        if (locationList != null && !locationList.isEmpty()) {
                            extra.putOpt("url_302", locationList.get(0));
                        }
                    }
                }
                // The host is reported for every response that has a request, whether it succeeded
                // or failed.
                if (response.request != null) {
                    extra.put("host", Uri.parse(response.request.url).getHost());
                }
            } catch (Throwable th) {
            }
            // Errors while filling extra are swallowed above, so this report is still sent with
            // the status code and the timing info from buildInfo.
            monitor.monitorStatusAndDuration("c2s_network_response_status", statusCode, reportInfo, extra);
        }
        return response;
    }

    /**
     * Rewrites the URL's macros and adds a User-Agent header, then builds the request from the
     * request's own builder.
     */
    @Override
    public Request replaceMacros(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 166);
        if (result.isSupported) {
            return (Request) result.result;
        }
        AdViewInfo info = request.adInfo;
        String url = request.url;
        String host = null;
        try {
            // A URL that Uri cannot parse leaves host null, which skips macro filling below.
            host = Uri.parse(url).getHost();
        } catch (Throwable th) {
        }
        try {
            // URLs with no host, or with a host in the config's excluded hosts, are left
            // untouched.
            if (!(TextUtils.isEmpty(host) || this.context.config.getExcludedHosts().contains(host))) {
                // collectMacros resolves only macros that actually occur in this URL and picks its
                // candidate list by info.useCid.
                Pair<List<String>, Map<String, String>> pair = collectMacros(url, info.useCid);
                List<String> macroList = pair.first;
                Map<String, String> macroMap = pair.second;
                for (String macro : macroMap.keySet()) {
                    String replacement = (String) macroMap.get(macro);
                    // Empty replacements are skipped, so the macro text stays in the URL instead
                    // of vanishing; each replace swaps every occurrence.
                    if (!TextUtils.isEmpty(replacement)) {
                        url = url.replace(macro, replacement);
                    }
                }
            }
        } catch (Throwable th2) {
            // Failures such as a null ad info are logged under this tag, and the URL keeps
            // whatever replacements were made before the error.
            TrackerLog.logException("MacroAndLogInterceptor", th2.getMessage(), th2);
        }
        CacheDataContext cacheDataContext = AdContext.getInstance().cacheDataContext;
        Request.Builder builder = request.builder;
        String userAgent = StringUtils2.escapeUnicode("");
        // A supported PatchProxy result supplies the User-Agent as is and skips the
        // control-character filter.
        PatchProxyResult userAgentResult = PatchProxy.proxy(new Object[]{userAgent}, null, StringUtils2.changeQuickRedirect, true, 124);
        if (userAgentResult.isSupported) {
            userAgent = (String) userAgentResult.result;
        } else if (!TextUtils.isEmpty(userAgent)) {
            // drop control characters, they are not allowed in a header value
            StringBuilder sb = new StringBuilder();
            for (char c : userAgent.toCharArray()) {
                // Keeps characters from space upward except DEL; e.g. "Agent\t1\n" becomes
                // "Agent1".
                if (c >= ' ' && c != 127) {
                    sb.append(c);
                }
            }
            userAgent = sb.toString();
        }
        // addHeader returns the builder to keep using, and the URL is then set on that same
        // builder before building.
        builder = builder.addHeader("User-Agent", userAgent);
        builder.url = url;
        return builder.build();
    }

    /**
     * Sends a "track_url" event describing a finished tracking request and returns the response
     * unchanged; nothing is reported when the response or its request is null.
     */
    @Override
    public Response reportTrack(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 164);
        if (result.isSupported) {
            return (Response) result.result;
        }
        if (response != null && response.request != null) {
            AdTrackInfo info = response.request.adInfo;
            int statusCode = response.statusCode;
            String trackUrl = response.request.url;
            long time = response.timestamp;
            JSONObject extra = ExtraDataUtils.mergeExtra(response.extra, null);
            // Each nested PatchProxy check below can take over the rest of the reporting, in which
            // case no event is built here.
            if (!PatchProxy.proxy(new Object[]{info, new Integer(statusCode), trackUrl, new Long(time), extra}, null, JsonUtils.changeQuickRedirect, true, 104).isSupported) {
                JSONObject props = new JSONObject();
                try {
                    // A null track URL makes put drop the key instead of storing null, so the
                    // default below fills track_url_list.
                    props.put("track_url_list", trackUrl).put("track_status", statusCode).put("local_time_ms", time).put("is_retry", info.isRetry).putOpt("ad_extra_data", extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!PatchProxy.proxy(new Object[]{"track_url", info, props}, null, JsonUtils.changeQuickRedirect, true, 101).isSupported) {
                    // These defaults apply only to keys that are still missing, so values set
                    // above win; e.g. a null track URL is reported as an empty string.
                    JsonUtils.putIfAbsent(props, "track_url_list", "");
                    JsonUtils.putIfAbsent(props, "track_status", -1);
                    JsonUtils.putIfAbsent(props, "ts", info.timestamp);
                    // The fallback local time is stored as a string, while the value set above is
                    // a number.
                    JsonUtils.putIfAbsent(props, "local_time_ms", String.valueOf(System.currentTimeMillis()));
                    boolean extraChanged = false;
                    JsonUtils.putIfAbsent(props, "is_retry", 0);
                    JSONObject adExtra = null;
                    if (!PatchProxy.proxy(new Object[]{"track_url", info, props}, null, JsonUtils.changeQuickRedirect, true, 102).isSupported) {
                        // Without a registered EventCallback the event cannot be delivered, so
                        // only an error is logged.
                        EventCallback eventCallback = AdContext.getInstance().eventCallback;
                        if (eventCallback == null) {
                            TrackerLog.logError("EventV3Util", "EventCallback not initialized.....");
                        } else {
                            System.currentTimeMillis();
                            String trackLabel = info.trackLabel;
                            long cid = info.cid;
                            String logExtra = info.logExtra;
                            long ts = info.timestamp;
                            try {
                                JsonUtils.putIfAbsent(props, "ts", ts);
                                // These keys are overwritten whatever they held, which tags the
                                // event as an ad monitor event with the ad's cid as its value.
                                props.put("tag", "track_ad").put("value", cid).put("track_label", trackLabel)
                                        .put("log_extra", logExtra).put("category", "event_v3").put("is_ad_event", "1")
                                        .put("ad_event_type", "monitor");
                                // user_agent is added only when a cache data context exists.
                                if (AdContext.getInstance().cacheDataContext != null) {
                                    props.put("user_agent", StringUtils2.escapeUnicode(""));
                                }
                                if (props.has("ad_extra_data")) {
                                    // optJSONObject returns null when ad_extra_data is not a JSON
                                    // object, and in that case a fresh object is used.
                                    adExtra = props.optJSONObject("ad_extra_data");
                                }
                                if (adExtra == null) {
                                    adExtra = new JSONObject();
                                }
                                // copy the ad's own extra data into the reported extra data
                                if (info.extraData != null) {
                                    JSONObject extraData = info.extraData;
                                    Iterator<String> keys = extraData.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        if (TextUtils.isEmpty(key)) {
                                            continue;
                                        }
                                        Object value = extraData.opt(key);
                                        // Keys already present in the reported extra win, and a
                                        // change is recorded only when putIfAbsent reports that it
                                        // added the key.
                                        if (value == null || !JsonUtils.putIfAbsent(adExtra, key, value)) {
                                            continue;
                                        }
                                        extraChanged = true;
                                    }
                                }
                                // Non-standard ads also carry their id and overwrite any existing
                                // non_std_ad_id; e.g. useCid false with id 42 adds 42.
                                if (!info.useCid && info.nonStdAdId > 0L) {
                                    adExtra.put("non_std_ad_id", info.nonStdAdId);
                                    extraChanged = true;
                                }
                                // Writing back is what attaches a newly created object; an object
                                // taken from props is the same instance and already holds the
                                // additions.
                                if (extraChanged) {
                                    props.put("ad_extra_data", adExtra);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // The event is sent even after a failure above, with props as built up
                            // to that point.
                            eventCallback.onEvent("track_url", props);
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Finds which configured macros occur in the URL and resolves values for them. It returns the
     * macros still unresolved as first and the macro-to-value map as second.
     */
    public final Pair<List<String>, Map<String, String>> collectMacros(String url, boolean useCid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte(useCid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 163);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        MacroProvider macroProvider = this.context.config.macroProvider;
        List<String> urlContains = new ArrayList();
        // The candidate macro list depends on useCid, and only candidates found literally in the
        // URL are kept.
        Iterator it = this.context.config.getMacroList(useCid).iterator();
        while (it.hasNext()) {
            String macro = (String) it.next();
            if (url.contains(macro)) {
                urlContains.add(macro);
            }
        }
        Map<String, String> map;
        // Without a macro provider nothing resolves: the map is empty and every macro found stays
        // in the unresolved list.
        if (macroProvider != null) {
            PatchProxyResult macroResult = PatchProxy.proxy(new Object[]{urlContains}, macroProvider, MacroProvider.changeQuickRedirect, false, 142);
            if (macroResult.isSupported) {
                map = (Map) macroResult.result;
            } else {
                String ts;
                // One timestamp is taken for the whole call, so __TS__ and {TS} get the same value
                // throughout the URL. It comes from PatchProxy when supported and from the current
                // epoch millis otherwise.
                PatchProxyResult tsResult = PatchProxy.proxy(new Object[0], macroProvider, MacroProvider.changeQuickRedirect, false, 140);
                if (tsResult.isSupported) {
                    ts = (String) tsResult.result;
                } else {
                    ts = String.valueOf(System.currentTimeMillis());
                }
                String macValue;
                Map<String, String> macro2Value = new HashMap();
                // When the URL holds none of the candidate macros, only the provider's fillMacros
                // populates the map.
                if (urlContains.isEmpty()) {
                    macroProvider.fillMacros(macro2Value, ts);
                } else {
                    for (String macro2 : urlContains) {
                        // Each macro has its own try, so an exception for one is printed and the
                        // loop goes on with the next.
                        try {
                            if (TextUtils.equals("__TS__", macro2) || TextUtils.equals("{TS}", macro2)) {
                                macro2Value.put(macro2, ts);
                            } else {
                                // Each branch matches one macro in both its __NAME__ and {NAME}
                                // spellings; hashed values go through StringUtils2.md5 and are
                                // dropped when the hash is empty.
                                if ((TextUtils.equals("__MAC__", macro2) || TextUtils.equals("{MAC}", macro2)) && !TextUtils.isEmpty("")) {
                                    macValue = StringUtils2.md5("".replace(":", "").toUpperCase());
                                    if (!TextUtils.isEmpty(macValue)) {
                                        macro2Value.put(macro2, macValue);
                                    }
                                } else {
                                    if ((TextUtils.equals("__MAC1__", macro2) || TextUtils.equals("{MAC1}", macro2)) && !TextUtils.isEmpty("")) {
                                        macValue = StringUtils2.md5("".toUpperCase());
                                        if (!TextUtils.isEmpty(macValue)) {
                                            macro2Value.put(macro2, macValue);
                                        }
                                    } else {
                                        if ((TextUtils.equals("__ANDROIDID__", macro2) || TextUtils.equals("{ANDROIDID}", macro2)) && !TextUtils.isEmpty("")) {
                                            macValue = StringUtils2.md5("");
                                            if (!TextUtils.isEmpty(macValue)) {
                                                macro2Value.put(macro2, macValue);
                                            }
                                        } else {
                                            if ((TextUtils.equals("__ANDROIDID1__", macro2) || TextUtils.equals("{ANDROIDID1}", macro2)) && !TextUtils.isEmpty("")) {
                                                macro2Value.put(macro2, "");
                                            } else {
                                                if ((TextUtils.equals("__IMEI__", macro2) || TextUtils.equals("{IMEI}", macro2)) && !TextUtils.isEmpty("")) {
                                                    macValue = StringUtils2.md5("");
                                                    if (!TextUtils.isEmpty(macValue)) {
                                                        macro2Value.put(macro2, macValue);
                                                    }
                                                } else {
                                                    // __OAID__ is mapped regardless of the value, {OAID} only when it is set
                                                    if (TextUtils.equals("__OAID__", macro2) || (TextUtils.equals("{OAID}", macro2) && !TextUtils.isEmpty(""))) {
                                                        macro2Value.put(macro2, "");
                                                    } else {
                                                        if (TextUtils.equals("__OAID_MD5__", macro2) || (TextUtils.equals("{OAID_MD5}", macro2) && !TextUtils.isEmpty(""))) {
                                                            macValue = StringUtils2.md5("");
                                                            if (!TextUtils.isEmpty(macValue)) {
                                                                macro2Value.put(macro2, macValue);
                                                            }
                                                        } else {
                                                            if ((TextUtils.equals("__AAID__", macro2) || TextUtils.equals("{AAID}", macro2)) && !TextUtils.isEmpty("")) {
                                                                macro2Value.put(macro2, "");
                                                            } else {
                                                                if ((TextUtils.equals("__OPENUDID__", macro2) || TextUtils.equals("{OPENUDID}", macro2)) && !TextUtils.isEmpty("")) {
                                                                    macro2Value.put(macro2, "");
                                                                } else {
                                                                    if ((TextUtils.equals("__OS__", macro2) || TextUtils.equals("{OS}", macro2)) && !TextUtils.isEmpty("0")) {
                                                                        macro2Value.put(macro2, "0");
                                                                    } else {
                                                                        if ((TextUtils.equals("__IP__", macro2) || TextUtils.equals("{IP}", macro2)) && !TextUtils.isEmpty("")) {
                                                                            macro2Value.put(macro2, "");
                                                                        } else {
                                                                            // The user agent is unicode-escaped and then
                                                                            // URL-encoded so it fits in a query string; an empty
                                                                            // result adds no entry.
                                                                            if ((TextUtils.equals("__UA__", macro2) || TextUtils.equals("{UA}", macro2)) && !TextUtils.isEmpty(macroProvider.getUserAgent())) {
                                                                                macValue = StringUtils2.urlEncode(StringUtils2.escapeUnicode(macroProvider.getUserAgent()));
                                                                                if (!TextUtils.isEmpty(macValue)) {
                                                                                    macro2Value.put(macro2, macValue);
                                                                                }
                                                                            } else {
                                                                                if ((TextUtils.equals("__UOO__", macro2) || TextUtils.equals("{UOO}", macro2)) && !TextUtils.isEmpty("")) {
                                                                                    macro2Value.put(macro2, "");
                                                                                } else {
                                                                                    if ((TextUtils.equals("__DEVICE_ID__", macro2) || TextUtils.equals("{DEVICE_ID}", macro2)) && !TextUtils.isEmpty("")) {
                                                                                        macro2Value.put(macro2, "");
                                                                                    } else {
                                                                                        // __OS_STR__ and {OS_STR} map to the literal
                                                                                        // "Android".
                                                                                        if ((TextUtils.equals("__OS_STR__", macro2) || TextUtils.equals("{OS_STR}", macro2)) && !TextUtils.isEmpty("Android")) {
                                                                                            macro2Value.put(macro2, "Android");
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // After the per-macro pass, fillMacros receives the same map and timestamp.
                    macroProvider.fillMacros(macro2Value, ts);
                }
                map = macro2Value;
            }
        } else {
            map = Collections.emptyMap();
        }
        // Every macro that got a map entry, from the loop or from fillMacros, leaves the list;
        // e.g. URL macros [__TS__, __FOO__] with only __TS__ mapped leave [__FOO__] unresolved.
        urlContains.removeAll(map.keySet());
        return new Pair(urlContains, map);
    }
}
