/*
 * Implements SettingService with lazily created defaults. getConfig, getIntegerSettings and
 * getSettings build an empty object on their first call and return that same object afterwards.
 * getSettingItems returns a new empty list on each call. Every getter first offers the call to a
 * Robust patch and returns the patch's result whenever it handles the call. init does nothing.
 */
package app.settings;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rule.match.BidRegex;
import app.rule.match.SettingConfig;
import app.rule.match.SettingsBundle;

public class SettingServiceImpl implements SettingService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile SettingServiceImpl instance;
    public SettingConfig config;
    public SettingsBundle settings;
    public Map<String, Integer> integerSettings;

    /**
     * The context is ignored, so the getters work whether or not init was called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public SettingConfig getConfig() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91473);
        if (patchProxyResult.isSupported) {
            return (SettingConfig) patchProxyResult.result;
        }
        if (this.config == null) {
            this.config = new SettingConfig();
        }
        return this.config;
    }

    @Override
    public List<BidRegex> getSettingItems() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91474);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // A fresh list per call, so a caller's additions are never seen by later callers.
        return new ArrayList<>();
    }

    @Override
    public Map<String, Integer> getIntegerSettings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91475);
        if (patchProxyResult.isSupported) {
            return (Map) patchProxyResult.result;
        }
        // The same map is returned on every later call, so entries one caller puts in it are
        // visible to the others.
        if (this.integerSettings == null) {
            this.integerSettings = new HashMap<>();
        }
        return this.integerSettings;
    }

    @Override
    public SettingsBundle getSettings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91472);
        if (patchProxyResult.isSupported) {
            return (SettingsBundle) patchProxyResult.result;
        }
        if (this.settings == null) {
            this.settings = new SettingsBundle();
        }
        return this.settings;
    }
}
