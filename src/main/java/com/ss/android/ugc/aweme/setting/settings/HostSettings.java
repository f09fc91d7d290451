/*
 * Merges the AwemeSettingsIncSDK and ABAwemeSettingsIncSDK accessors into one interface stored
 * under "aweme_settings_host", and declares nothing itself.
 */
package com.ss.android.ugc.aweme.setting.settings;

import settings.core.annotation.SettingsKey;

@SettingsKey(storageKey = "aweme_settings_host")
public interface HostSettings extends AwemeSettingsIncSDK, ABAwemeSettingsIncSDK {
}
