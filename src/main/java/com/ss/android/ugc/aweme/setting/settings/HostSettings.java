package com.ss.android.ugc.aweme.setting.settings;

import g.a.a0.a.b.g.i.a;

/**
 * Joins the SDK settings and the AB settings under one host storage key.
 */
@a(storageKey = "aweme_settings_host")
public interface HostSettings extends AwemeSettingsIncSDK, ABAwemeSettingsIncSDK {
}
