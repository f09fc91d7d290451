/*
 * Builds the two configuration objects that the settings framework asks for through
 * SettingsConfigProvider. getConfig wires the application, the request service, the AB version
 * service and a main-process flag into a builder, fills defaults and produces the main config.
 * getLazyConfig wraps the app's update version code as a string. Each method first asks
 * PatchProxy, and when that reports isSupported, its result replaces the local work.
 */
package com.ss.android.ugc.aweme.setting.impl;

import android.app.Application;
import android.content.Context;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.service.locator.ServiceManager;
import app.settings.store.c;
import g.app.core.base.process.FeatureFlags;
import g.app.core.main.feature.settings.service.SettingsAbVersionService;
import g.app.core.main.feature.settings.service.SettingsRequestService;

import java.util.concurrent.Executors;

public class SettingsConfigProviderImpl implements SettingsConfigProvider {
    public static final String TAG = "SettingsConfigProviderImpl";
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isMainProcess = false;

    /**
     * Both services are created once per provider in the constructor and handed to every config
     * that getConfig builds, so those configs share the same instances.
     */
    public SettingsRequestService settingsRequestService;
    public SettingsAbVersionService settingsAbVersionService;

    public SettingsConfigProviderImpl() {
        settingsRequestService = new SettingsRequestService();
        settingsAbVersionService = new SettingsAbVersionService();
        isMainProcess = FeatureFlags.isMainProcess(AwemeApplication.getApplication());
    }

    @Override
    public g.a.a0.a.b.b getConfig() {
        // A supported proxy result returns at once and skips all building below; the same check
        // guards the builder at 49, and getLazyConfig at 97 and 114.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139958);
        if (proxyResult.isSupported) {
            return (g.a.a0.a.b.b) proxyResult.result;
        }
        // Worked out on every call and passed as builder.h, which ends up in options.i.
        boolean mainProcess = FeatureFlags.isMainProcess(AwemeApplication.hostApplication);
        g.a.a0.a.b.b.b_2 builder = new g.a.a0.a.b.b.b_2();
        builder.a = AwemeApplication.hostApplication;
        builder.c = settingsRequestService;
        builder.h = mainProcess;
        builder.g = settingsAbVersionService;
        PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, g.a.a0.a.b.b.b_2.changeQuickRedirect,
                false, 114439);
        g.a.a0.a.b.b config;
        if (buildResult.isSupported) {
            config = (g.a.a0.a.b.b) buildResult.result;
        } else {
            // Context and request service are required; either being null throws
            // IllegalArgumentException before any default is filled in.
            if (builder.a == null) {
                throw new IllegalArgumentException("context\u4e0d\u80fd\u4e3a\u7a7a");
            }
            if (builder.c == null) {
                throw new IllegalArgumentException("requestService\u4e0d\u80fd\u4e3a\u7a7a");
            }
            // Fill in defaults for whatever the builder left unset
            if (builder.b == null) {
                // The builder is made fresh in this method, so these defaults are applied on every
                // call.
                builder.b = new g.a.a0.a.b.i.a();
            }
            if (builder.d == null) {
                builder.d = Executors.newCachedThreadPool();
            }
            // Only negative values are replaced, by 3600000 and 120000; a zero or positive value
            // is kept as given.
            if (builder.e < 0L) {
                builder.e = 3600000L;
            }
            if (builder.f < 0L) {
                builder.f = 120000L;
            }
            // Options take the builder's values, while f, g, k, l and m are fixed here to null,
            // false or 0 whatever the builder holds.
            g.a.a0.a.b.b.c options = new g.a.a0.a.b.b.c(null);
            options.b = builder.b;
            options.c = builder.d;
            options.d = builder.e;
            options.e = builder.f;
            options.f = null;
            options.g = null;
            options.i = builder.h;
            options.j = builder.i;
            options.k = false;
            options.h = builder.g;
            options.l = 0;
            options.m = false;
            options.n = builder.j;
            Context context = builder.a;
            // An Application is passed through as is; any other Context, such as an Activity, is
            // replaced by its application context.
            config = context instanceof Application ? new g.a.a0.a.b.b(context, builder.c, options, null)
                    : new g.a.a0.a.b.b(context.getApplicationContext(), builder.c, options, null);
        }
        return config;
    }

    @Override
    public c getLazyConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139957);
        if (proxyResult.isSupported) {
            return (c) proxyResult.result;
        }
        String versionCode;
        try {
            // For example, an update version code of 123 becomes "123".
            versionCode = String.valueOf(AwemeApplication.getInstance().getUpdateVersionCode());
        } catch (Exception e) {
            IEnsure iEnsure = ServiceManager.getService(IEnsure.class);
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "getLazyConfig");
            }
            e.printStackTrace();
            versionCode = "0";
        }
        c.b lazyBuilder = new c.b();
        lazyBuilder.a = versionCode;
        PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], lazyBuilder, c.b.changeQuickRedirect, false,
                114443);
        c lazyConfig;
        if (buildResult.isSupported) {
            lazyConfig = (c) buildResult.result;
        } else {
            // The lazy config carries only the version string set on the builder.
            c.c_2 lazyValues = new c.c_2(null);
            lazyValues.a = lazyBuilder.a;
            lazyConfig = new c(lazyValues, null);
        }
        return lazyConfig;
    }
}
