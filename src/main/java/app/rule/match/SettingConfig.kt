package app.rule.match

/**
 * The monitor settings' configuration. SettingServiceImpl.getConfig creates one with the defaults
 * on first use; nothing reads members of it yet.
 */
class SettingConfig
