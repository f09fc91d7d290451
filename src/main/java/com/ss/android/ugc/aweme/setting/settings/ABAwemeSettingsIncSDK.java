/*
 * Binds the ABAwemeSettings contract to storage key ab_aweme_settings_4sdk.
 */
package com.ss.android.ugc.aweme.setting.settings;

import settings.core.annotation.SettingsKey;

@SettingsKey(storageKey = "ab_aweme_settings_4sdk")
public interface ABAwemeSettingsIncSDK extends ABAwemeSettings {
}
