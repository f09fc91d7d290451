/*
 * Reads start-up switches for the live SDK from JSON strings kept in a private SharedPreferences
 * file, parses each string once and caches the JSONObject in a static field. The flag queries
 * either take a Context or resolve the application through getContext, which tries AppHolder first
 * and then asks ActivityThread by reflection. Each flag is optBoolean on the cached object, so a
 * missing key, a missing config or unreadable preferences all yield false. Every patchable method
 * first asks Robust's PatchProxy and returns the patched result when it reports support.
 */
package com.bytedance.android.livehostapi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.AppHolder;

import org.json.JSONObject;

@Keep
public class LiveSdkInitHelper {

    /**
     * Preference key holding the first JSON config, read by getInitConfig.
     */
    public static final String LIVE_SDK_INIT_DURATION_OPT = "live_sdk_init_duration_opt";
    /**
     * Key for the second config, read only by getInitConfigSecond and used only by
     * isEnableSettingOptSecond.
     */
    public static final String LIVE_SDK_INIT_DURATION_OPT_SECOND = "live_sdk_init_duration_opt_second";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily filled cache that stays null until a read parses successfully. Nothing here clears
     * it, so later changes to the stored string are not seen in this process.
     */
    public static JSONObject initConfig;
    public static JSONObject initConfigSecond;

    public static JSONObject getInitConfig(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33673);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // The preferences are parsed only while the cache is empty. If the stored text is absent
        // or is not valid JSON, the constructor throws, the cache stays null and the next call
        // reads again.
        if (initConfig == null) {
            try {
                // A null context fails here with an exception that the catch absorbs, so the
                // method returns null rather than throwing.
                SharedPreferences sharedPreferences = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                String info = sharedPreferences.getString(LIVE_SDK_INIT_DURATION_OPT, "");
                initConfig = new JSONObject(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return initConfig;
    }

    public static JSONObject getInitConfigSecond(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33672);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Follows the same lazy rule as getInitConfig, but with its own key and cache.
        if (initConfigSecond == null) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                String info = sharedPreferences.getString(LIVE_SDK_INIT_DURATION_OPT_SECOND, "");
                initConfigSecond = new JSONObject(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return initConfigSecond;
    }

    /**
     * Hard-wired to false; no stored setting is consulted.
     */
    public static boolean isEnableFeedOpt() {
        return false;
    }

    public static boolean isEnableDelayAiOpt() {
        return false;
    }

    public static boolean isEnableServiceOpt(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33677);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The second getInitConfig call returns the object the first call just cached. optBoolean
        // gives false when the key is absent.
        if (getInitConfig(context) != null) {
            return getInitConfig(context).optBoolean("enable_service_opt");
        } else {
            return false;
        }
    }

    public static boolean isEnableSettingOpt(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33676);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfig(context) != null) {
            return getInitConfig(context).optBoolean("enable_setting_opt");
        } else {
            return false;
        }
    }

    public static boolean isEnableLauncherOpt(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33675);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfig(context) != null) {
            return getInitConfig(context).optBoolean("enable_launcher_opt");
        } else {
            return false;
        }
    }

    /**
     * Fallback used when AppHolder has no application: it calls ActivityThread.currentApplication
     * through reflection, swallows any failure and returns null.
     */
    public static Application getApplicationUsingReflection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33674);
        if (result.isSupported) {
            return (Application) result.result;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Exception ignore) {
        }
        return null;
    }


    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33678);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Example: before AppHolder.application is set, this falls through to reflection. If that
        // also yields null, the flag methods below pass null to getInitConfig, which returns null,
        // so every flag reads false.
        Application application = AppHolder.application;
        if (application == null) {
            application = getApplicationUsingReflection();
        }
        return application;
    }

    /**
     * Context-free variant of isEnableServiceOpt(Context): it reads the same key, but takes its
     * context from getContext.
     */
    public static boolean isEnableServiceOpt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33670);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfig(getContext()) != null) {
            return getInitConfig(getContext()).optBoolean("enable_service_opt");
        } else {
            return false;
        }
    }

    public static boolean isEnableSettingOpt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33671);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfig(getContext()) != null) {
            return getInitConfig(getContext()).optBoolean("enable_setting_opt");
        } else {
            return false;
        }
    }

    public static boolean isEnableLauncherOpt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33679);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfig(getContext()) != null) {
            return getInitConfig(getContext()).optBoolean("enable_launcher_opt");
        } else {
            return false;
        }
    }

    /**
     * Reads the second config only, so its answer is independent of enable_setting_opt in the
     * first config.
     */
    public static boolean isEnableSettingOptSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33680);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getInitConfigSecond(getContext()) != null) {
            return getInitConfigSecond(getContext()).optBoolean("enable_setting_opt_second");
        } else {
            return false;
        }
    }

}
