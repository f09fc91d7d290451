package app.ktv.config

import com.google.gson.annotations.SerializedName

/**
 * The KTV live-theme switch (setting live_ktv_live_theme_config): whether rooms may show a custom
 * KTV theme. Off unless the setting turns it on.
 */
class KtvLiveThemeConfig {

    @SerializedName("enable")
    var enable: Boolean = false

    fun isEnabled(): Boolean = enable
}
