/*
 * Holds the keys, reason codes, type labels and priority levels used to describe a diagnosis
 * report, plus a JSON object that collects its monitoring data.
 */
package com.bytedance.android.livesdk.diagnose;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class DiagnoseResult {
    /**
     * Integer codes meant for the diagnose_reason key; 99 covers any cause outside the named ones.
     */
    public static final int DIAGNOSE_REASON_INTERNET = 1;
    public static final int DIAGNOSE_REASON_OTHER = 99;
    public static final int DIAGNOSE_REASON_POWER = 2;
    /**
     * Labels for the diagnose_type key.
     */
    public static final String DIAGNOSE_TYPE_HOT = "发热";
    public static final String DIAGNOSE_TYPE_STREAM_STALL = "流卡顿";
    public static final String DIAGNOSE_TYPE_UI_STALL = "UI卡顿";
    public static final String KEY_DIAGNOSE_ASSISTANT_INFO = "assistant_performance_info";
    public static final String KEY_DIAGNOSE_LEVEL = "diagnose_level";
    public static final String KEY_DIAGNOSE_REASON = "diagnose_reason";
    public static final String KEY_DIAGNOSE_TYPE = "diagnose_type";
    public static final String DIAGNOSE_LEVEL_P0 = "P0";
    public static final String DIAGNOSE_LEVEL_P1 = "P1";
    public static final String DIAGNOSE_LEVEL_P2 = "P2";
    /**
     * Each instance starts with its own empty object, which callers fill directly since it is
     * public.
     */
    public JSONObject monitorInfo = new JSONObject();
}
