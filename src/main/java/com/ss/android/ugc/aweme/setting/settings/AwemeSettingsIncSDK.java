/*
 * Reuses every AwemeSettings accessor unchanged under the separate storage key
 * "aweme_settings_4sdk", and adds no methods of its own.
 */
package com.ss.android.ugc.aweme.setting.settings;

import settings.core.annotation.SettingsKey;

@SettingsKey(storageKey = "aweme_settings_4sdk")
public interface AwemeSettingsIncSDK extends AwemeSettings {
}
