/*
 * Declares the fourteen settings getters backed by the ab_aweme_settings storage key, which the
 * $$Impl class resolves from memory, storage, a migration or a default. Return types mix
 * primitives with JSON-parsed config objects, and some getter names differ from their keys:
 * getSearchIntermediateType, for example, reads show_hot_spot.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

import account.login.config.LoginConfig;
import carplay.autoplay.AutoPlayConfig;
import feed.homepage.backpress.HandleBackSettings;
import app.feed.safetycheck.VideoCheckConfig;
import app.settings.model.LiveSkylightConfig;
import settings.core.annotation.SettingsKey;

@SettingsKey(
    storageKey = "ab_aweme_settings")
public interface ABAwemeSettings extends ISettings {
    boolean isNewTabsAdded();

    LoginConfig commentLoginGuide();

    int getSearchIntermediateType();

    AutoPlayConfig isAllSceneSupportAutoplay();

    VideoCheckConfig getVideoCheckConfig();

    boolean isNewVoicePlan();

    boolean isColdStartViewInflateAsync();

    boolean isColdStartRequestAdvance();

    boolean isColdStartTaskOpt();

    boolean enableRefreshRecommendAfterLogin();

    boolean isDiscoveryFeedMode();

    HandleBackSettings getMainBackConfig();

    LiveSkylightConfig getLiveSkylightConfig();

    boolean enableCalraVexRoomOpt();
}
