// Replaces the maker's app-level network helper (com.ss.android.common.util.NetworkUtils): sends
// GET, form POST and file uploads through OkHttp to the address given (a backend host mapped by
// filterUrl, see BACKEND_PROPERTY), keeps the server time read from responses by the parser that
// the app installs, and answers network-state and cookie questions through Android's own API.
package com.ss.android.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkUtils {
    /** Marker for objects that can stop a running request (the app's guard implements it). */
    public interface Cancelable {
    }

    /** Receives API monitoring samples; every method has an empty default. */
    public interface MonitorProcessHook {
        default void monitorApiSample(long duration, String url, int status) {
        }
    }

    /** The kind of the active network. */
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, WIFI, MOBILE_4G, MOBILE_5G
    }

    /** The kind of the active network, under the name the live widgets use. */
    public enum h {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, WIFI, MOBILE_4G, MOBILE_5G
    }

    /** Reads the server time (seconds) from a response body; -1 when it has none. */
    public interface ServerTimeParser {
        long parse(String response);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private static Context appContext;
    private static Cancelable apiProcessHook;
    private static MonitorProcessHook monitorProcessHook;
    private static ServerTimeParser serverTimeParser;
    private static volatile long serverTimeOffsetSeconds;
    private static String shareCookieHost;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setApiProcessHook(Cancelable hook) {
        apiProcessHook = hook;
    }

    public static Cancelable getApiProcessHook() {
        return apiProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        monitorProcessHook = hook;
    }

    public static void setServerTimeFromResponse(ServerTimeParser parser) {
        serverTimeParser = parser;
    }

    /** The server's clock in seconds, as last read from a response; the local clock until then. */
    public static int getServerTime() {
        return (int) (System.currentTimeMillis() / 1000 + serverTimeOffsetSeconds);
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isNetworkAvailable(context != null ? context : appContext);
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkType.valueOf(com.bytedance.common.utility.NetworkUtils.getNetworkType(context != null ? context : appContext).name());
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkType type = getNetworkType(context);
        return type != NetworkType.NONE && type != NetworkType.WIFI;
    }

    public static String getNetworkAccessType(Context context) {
        return com.bytedance.common.utility.NetworkUtils.getNetworkAccessType(context != null ? context : appContext);
    }

    /**
     * The system property that points the app's backend hosts at another server: its value (such
     * as http://localhost:8080) replaces the scheme and host of every http(s) address that the app
     * asks for (the API hosts of the code, ".example" or not); path and query stay.
     */
    public static final String BACKEND_PROPERTY = "backend.url";

    /** Trims the address (a blank one gives null) and maps a backend host per {@link #BACKEND_PROPERTY}. */
    public static String filterUrl(String url) {
        if (url == null) return null;
        String trimmed = url.trim();
        if (trimmed.isEmpty()) return null;
        String backend = System.getProperty(BACKEND_PROPERTY);
        int hostStart = trimmed.indexOf("://") + 3;
        if (backend == null || backend.isEmpty() || !(trimmed.startsWith("http://") || trimmed.startsWith("https://"))) {
            return trimmed;
        }
        int hostEnd = hostStart;
        while (hostEnd < trimmed.length() && "/?#".indexOf(trimmed.charAt(hostEnd)) < 0) hostEnd++;
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        String rest = trimmed.substring(hostEnd);
        return base + (rest.isEmpty() || rest.charAt(0) == '/' ? rest : "/" + rest);
    }

    public static String executeGet(int maxLength, String url) throws Exception {
        return executeGet(0, maxLength, url, true, true, null, null, true);
    }

    public static String executeGet(int flags, int maxLength, String url, boolean addCommonParams, boolean addCookie,
            List<?> headers, Object requestOptions, boolean acceptGzip) throws Exception {
        String target = filterUrl(url);
        if (target == null) throw new IOException("empty url");
        Request.Builder builder = new Request.Builder().url(target).get();
        addHeaders(builder, headers);
        return execute(builder.build(), maxLength);
    }

    public static String executePost(int maxLength, String url, List<?> params) throws Exception {
        String target = filterUrl(url);
        if (target == null) throw new IOException("empty url");
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Object pair : params) {
                String name = readString(pair, "getName", "name", "first");
                if (name != null) form.add(name, String.valueOf(readString(pair, "getValue", "value", "second")));
            }
        }
        return execute(new Request.Builder().url(target).post(form.build()).build(), maxLength);
    }

    /** Uploads the file at filePath as the multipart field name. */
    public static String postFile(int maxLength, String url, String name, String filePath) throws Exception {
        String target = filterUrl(url);
        if (target == null) throw new IOException("empty url");
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        return execute(new Request.Builder().url(target).post(body).build(), maxLength);
    }

    /** The cookies the web cookie store holds for the url, one "name=value" each. */
    public static List<String> getShareCookie(CookieManager cookieManager, String url) {
        List<String> result = new ArrayList<>();
        if (cookieManager == null || TextUtils.isEmpty(url)) return result;
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) return result;
        for (String cookie : cookies.split(";")) {
            String trimmed = cookie.trim();
            if (!trimmed.isEmpty()) result.add(trimmed);
        }
        return result;
    }

    /** The hosts that share cookies with the url's host: that host, and the shared host when one is set. */
    public static List<String> getShareCookieHostList(String url) {
        List<String> hosts = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
            if (!TextUtils.isEmpty(host)) hosts.add(host);
        }
        if (shareCookieHost != null && !hosts.contains(shareCookieHost)) hosts.add(shareCookieHost);
        return hosts;
    }

    public static String getShareCookieHost() {
        return shareCookieHost;
    }

    public static void setShareCookieHost(String host) {
        shareCookieHost = host;
    }

    private static String execute(Request request, int maxLength) throws IOException {
        long start = System.currentTimeMillis();
        try (Response response = CLIENT.newCall(request).execute()) {
            MonitorProcessHook hook = monitorProcessHook;
            if (hook != null) hook.monitorApiSample(System.currentTimeMillis() - start, request.url().toString(), response.code());
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            if (text != null && maxLength > 0 && text.length() > maxLength) {
                throw new IOException("response longer than " + maxLength);
            }
            ServerTimeParser parser = serverTimeParser;
            if (parser != null && text != null) {
                long serverTime = parser.parse(text);
                if (serverTime > 0) serverTimeOffsetSeconds = serverTime - System.currentTimeMillis() / 1000;
            }
            return text;
        }
    }

    private static void addHeaders(Request.Builder builder, List<?> headers) {
        if (headers == null) return;
        for (Object header : headers) {
            String name = readString(header, "getName", "name", "first");
            String value = readString(header, "getValue", "value", "second");
            if (name != null && value != null) builder.addHeader(name, value);
        }
    }

    /** Reads a name or value from a pair object of the caller's own type, by getter or field. */
    private static String readString(Object target, String getter, String field, String pairField) {
        if (target == null) return null;
        try {
            Method method = target.getClass().getMethod(getter);
            Object value = method.invoke(target);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException ignored) {
        }
        for (String name : new String[]{field, pairField}) {
            try {
                Field f = target.getClass().getField(name);
                Object value = f.get(target);
                return value == null ? null : value.toString();
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
