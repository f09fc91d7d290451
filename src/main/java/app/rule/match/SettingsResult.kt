package app.rule.match

import org.json.JSONObject

/**
 * What a settings request fetched: the settings JSON and the status that the refresh task reports
 * (SettingRefreshTask logs [payload] and passes [status] on).
 */
class SettingsResult(
    @JvmField var payload: JSONObject,
    @JvmField var status: Int,
)
