/*
 * Reads the live Fresco settings stored as one JSON string under LIVE_FRESCO_CONFIG_KEY in the
 * private "garvinia_sdk_shared_pref_cache" preferences, and exposes its "allowDomains" array and
 * its "enable" flag through two static methods. Each method first lets PatchProxy supply the
 * result when the redirect reports isSupported. Otherwise it reads and parses the stored string
 * again on every call, so nothing is cached between calls.
 */
package com.bytedance.android.livesdkapi.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class FrescoHostConfigUtil {
    public static final String LIVE_FRESCO_CONFIG_KEY = "live_fresco_config_key";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the "allowDomains" entries in array order. It returns null when the context is null,
     * nothing is stored, the JSON has no such array, or parsing throws. An empty JSON array gives
     * a zero-length array, not null.
     */
    public static String[] allowDomains(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 90317);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        String string = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0).getString(LIVE_FRESCO_CONFIG_KEY, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            JSONArray jSONArrayOptJSONArray = new JSONObject(string).optJSONArray("allowDomains");
            if (jSONArrayOptJSONArray != null) {
                int length = jSONArrayOptJSONArray.length();
                String[] strArr = new String[length];
                for (int i = 0; i < length; i++) {
                    strArr[i] = jSONArrayOptJSONArray.getString(i);
                }
                return strArr;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean enable(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 90318);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        // On API 23 and later, an app targeting SDK 26 reports disabled whenever the
        // StorageManager service is null or looking it up throws, and the preferences are not
        // read.
        if (Build.VERSION.SDK_INT >= 23 && context.getApplicationInfo().targetSdkVersion == 26) {
            try {
                if (context.getSystemService(StorageManager.class) == null) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        String string = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0).getString(LIVE_FRESCO_CONFIG_KEY, "");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            // A missing "enable" key yields false through optBoolean, and unparsable JSON is
            // caught below, also giving false.
            return new JSONObject(string).optBoolean("enable", false);
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
