package app.rule.match

/**
 * The cached settings of a request (BaseSettingRequest.cache, null until a request stores one).
 */
class SettingCache
