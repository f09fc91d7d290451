// Replaces the maker's SDK-monitor registry (com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils):
// one monitor per app id (the app's own app.task.callback2.MonitorSettings, made on first ask), and
// per app id the configuration and report addresses, context, header and common parameters that
// the app sets up.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.task.callback2.MonitorSettings;

public class SDKMonitorUtils {
    private static final Map<String, MonitorSettings> monitors = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> configUrls = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> reportUrls = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> headers = new ConcurrentHashMap<>();
    private static final Map<String, MonitorSettings.CommonParams> commonParams = new ConcurrentHashMap<>();
    private static volatile Context context;

    /** The monitor of the app id. */
    public static MonitorSettings b(String appId) {
        return monitors.computeIfAbsent(String.valueOf(appId), MonitorSettings::new);
    }

    public static MonitorSettings getInstance(String appId) {
        return b(appId);
    }

    /** Sets up the app id's monitor with the context, the header fields and the common parameters. */
    public static void c(Context value, String appId, JSONObject header, MonitorSettings.CommonParams params) {
        if (value != null) context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        String key = String.valueOf(appId);
        headers.put(key, header == null ? new JSONObject() : header);
        if (params != null) commonParams.put(key, params);
        else commonParams.remove(key);
        b(key);
    }

    public static void initMonitor(Context value, String appId, JSONObject header, MonitorSettings.CommonParams params) {
        c(value, appId, header, params);
    }

    /** Sets the addresses the app id's configuration is fetched from. */
    public static void d(String appId, List<String> urls) {
        configUrls.put(String.valueOf(appId), urls == null ? Collections.emptyList() : new ArrayList<>(urls));
    }

    public static void setConfigUrls(String appId, List<String> urls) {
        d(appId, urls);
    }

    /** Sets the addresses the app id's reports go to. */
    public static void e(String appId, List<String> urls) {
        reportUrls.put(String.valueOf(appId), urls == null ? Collections.emptyList() : new ArrayList<>(urls));
    }

    public static void setReportUrls(String appId, List<String> urls) {
        e(appId, urls);
    }

    public static List<String> getConfigUrls(String appId) {
        List<String> urls = configUrls.get(String.valueOf(appId));
        return urls == null ? Collections.emptyList() : urls;
    }

    public static List<String> getReportUrls(String appId) {
        List<String> urls = reportUrls.get(String.valueOf(appId));
        return urls == null ? Collections.emptyList() : urls;
    }

    public static JSONObject getHeader(String appId) {
        return headers.get(String.valueOf(appId));
    }

    public static MonitorSettings.CommonParams getCommonParams(String appId) {
        return commonParams.get(String.valueOf(appId));
    }

    public static Context getContext() {
        return context;
    }
}
