// Replaces the maker's settings framework marker (com.bytedance.news.common.settings.api.annotation.ISettings):
// the type that settings interfaces extend; the generated $$Impl classes take new server values through
// updateSettings.
package com.bytedance.news.common.settings.api.annotation;

import settings.core.SettingsPayload;

public interface ISettings {
    void updateSettings(SettingsPayload payload);
}
