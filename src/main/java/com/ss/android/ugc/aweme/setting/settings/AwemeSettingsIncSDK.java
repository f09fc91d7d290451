package com.ss.android.ugc.aweme.setting.settings;

import g.a.a0.a.b.g.i.a;

/**
 * Same accessors as AwemeSettings, but under its own settings id and storage key.
 */
@a(settingsId = "aweme_settings_4sdk", storageKey = "aweme_settings_4sdk")
public interface AwemeSettingsIncSDK extends AwemeSettings {
}
