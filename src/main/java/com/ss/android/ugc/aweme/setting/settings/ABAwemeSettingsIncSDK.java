package com.ss.android.ugc.aweme.setting.settings;

import app.framework.common.core.settings.store.annotation.SettingsDefinition;

/**
 * Settings id and storage key are the same string; the implementation reads its payload under this
 * id and keys its stored version by it plus this interface's full name.
 */
@SettingsDefinition(settingsId = "ab_aweme_settings_4sdk", storageKey = "ab_aweme_settings_4sdk")
public interface ABAwemeSettingsIncSDK extends ABAwemeSettings {
}
