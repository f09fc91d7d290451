/*
 * Reads and writes one on/off flag straight through a stored setting key, keeping no copy.
 */
package app.live.slidebar.guide

import app.prefs.LiveSettingKeys2

object FilterGuideConfig {
    var isFilterGuideEnabled: Boolean
        get() = LiveSettingKeys2.LIVE_BROADCAST_MSG_FILTER_GUIDE.value
        set(value) {
            LiveSettingKeys2.LIVE_BROADCAST_MSG_FILTER_GUIDE.value = value
        }
}
