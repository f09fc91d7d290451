/*
 * Wraps a setting key so that every read depends on the global SettingsStore.enabled flag: when it
 * is on, getValue defers to the base SettingKey, and when it is off, getDisableValue returns a
 * constant chosen from the runtime class of the stored default. Both methods first ask PatchProxy,
 * and a supported result from it is returned instead of running the method body.
 */
package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.setting.SettingKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.settings.util.SettingsStore;

@Keep
public class PerformanceTestSettingKey<T> extends SettingKey<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored here because getDisableValue inspects its runtime class; a null default makes
     * getClass throw, and the catch then returns null.
     */
    public T mDefaultValue;

    public PerformanceTestSettingKey(String key, String description, T defaultValue, T value) {
        super(key, description, defaultValue, value);
        this.mDefaultValue = defaultValue;
    }

    public T getValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56827);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (!SettingsStore.enabled) {
            return getDisableValue();
        }
        return super.getValue();
    }

    private T getDisableValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56828);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T t = null;
        try {
            // The type is taken from the boxed default, e.g. an Integer default of 5 yields -1, a
            // Boolean true yields false and a String default yields an empty string.
            Class<?> cls = this.mDefaultValue.getClass();
            if (cls == Boolean.class || cls == Boolean.TYPE) {
                return (T) Boolean.FALSE;
            }
            if (cls == Integer.class || cls == Integer.TYPE) {
                return (T) Integer.valueOf(-1);
            }
            if (cls == Long.class || cls == Long.TYPE) {
                return (T) Long.valueOf(-1L);
            }
            if (cls == Double.class || cls == Double.TYPE) {
                return (T) Double.valueOf(-1.0d);
            }
            if (cls == Float.class || cls == Float.TYPE) {
                return (T) Float.valueOf(-1.0f);
            }
            // Any other type, such as a list or a custom object, gets null.
            return cls == String.class ? (T) "" : t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
