package com.bytedance.news.common.settings;

import app.settings.store.c;

/**
 * Hands the settings client its config: the eager one (context, request service, intervals) and the
 * lazy one keyed by the update version code. ServiceManager finds the app's implementation through
 * SettingsConfigProvider__ServiceProxy.
 */
public interface SettingsConfigProvider {
    g.a.a0.a.b.b getConfig();

    c getLazyConfig();
}
