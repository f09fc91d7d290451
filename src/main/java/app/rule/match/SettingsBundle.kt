package app.rule.match

/**
 * The settings that SettingService.getSettings hands out; SettingServiceImpl creates an empty one
 * on first use and returns the same one afterwards.
 */
class SettingsBundle
