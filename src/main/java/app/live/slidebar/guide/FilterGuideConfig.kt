package app.live.slidebar.guide

import app.prefs.LivePluginProperties

object FilterGuideConfig {
    var isFilterGuideEnabled: Boolean
        get() = LivePluginProperties.BROADCAST_MSG_FILTER_GUIDE.value
        set(value) {
            LivePluginProperties.BROADCAST_MSG_FILTER_GUIDE.value = value
        }
}
