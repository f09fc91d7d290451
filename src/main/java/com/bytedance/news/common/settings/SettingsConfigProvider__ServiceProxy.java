package com.bytedance.news.common.settings;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.impl.SettingsConfigProviderImpl;

import java.util.Map;

/**
 * Maps the SettingsConfigProvider interface to its single implementation.
 */
public class SettingsConfigProvider__ServiceProxy implements IServiceProxy<SettingsConfigProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void collectService(Map<String, String> serviceMap) {
        // A supported patch replaces registration, leaving the map unchanged.
        if (PatchProxy.proxy(new Object[]{serviceMap}, this, changeQuickRedirect, false, 114441).isSupported) {
            return;
        }
        // The key and value are fully qualified class names and must stay in sync with the import.
        serviceMap.put("com.bytedance.news.common.settings.SettingsConfigProvider", "com.ss.android.ugc.aweme.setting.impl.SettingsConfigProviderImpl");
    }

    @Override
    public SettingsConfigProvider newInstance() {
        // A supported patch supplies the instance; otherwise each call builds a new
        // SettingsConfigProviderImpl.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114442);
        return proxy.isSupported ? (SettingsConfigProvider) proxy.result : new SettingsConfigProviderImpl();
    }
}
