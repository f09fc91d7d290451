/*
 * Contract for a settings provider exposing a config, BidRegex items, integer settings and a
 * settings bundle, with initialisation from an Android Context.
 */
package app.settings;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.rule.match.BidRegex;
import app.rule.match.SettingConfig;
import app.rule.match.SettingsBundle;

public interface SettingService {

    SettingConfig getConfig();

    List<BidRegex> getSettingItems();

    Map<String, Integer> getIntegerSettings();

    SettingsBundle getSettings();

    void init(Context context);
}
