/*
 * Sends monitoring events and a debug log line for each finished load of a theme background image,
 * with static and animated images under separate metric names. On success it reports status 0 with
 * the elapsed cost that the caller measured. On failure it reports status 1 with the cost, then
 * reports again to the error-suffixed metric name without a cost, both from one shared map.
 * putThemeInfo adds the theme's uri, id and type to every map.
 */
package live.audio.theme

import app.live.model3.VoiceLiveTheme
import app.monitor.MetricNames
import app.monitor.MonitorReporter
import live.util2.LiveUtils

object ThemeLoadReporter {

    @JvmStatic
    fun reportStaticLoaded(isAnchor: Boolean, theme: VoiceLiveTheme, costTime: Long) {
        // Status 0 marks success, and costTime is whatever elapsed milliseconds the caller
        // measured.
        MonitorReporter.report(
            "garvinia_audio_static_bg_load_status",
            0,
            costTime,
            mutableMapOf<String, Any?>().also {
                it["is_anchor"] = isAnchor
                putThemeInfo(theme, it)
            })
        LiveUtils.appendAndDebug(
            StringBuilder().append(theme.uri).append(" static load cost ").append(costTime),
            " ms",
            "VoiceLiveTheme"
        )

    }

    @JvmStatic
    fun reportStaticLoadFailed(
        isAnchor: Boolean,
        theme: VoiceLiveTheme,
        throwable: Throwable?,
        costTime: Long
    ) {
        // One map feeds both reports below; error_msg is null when throwable or its message is
        // null, and error_code is always 1 here.
        val map = mutableMapOf<String, Any?>().also {
            putThemeInfo(theme, it)
            it["is_anchor"] = isAnchor
            it["error_msg"] = throwable?.message
            it["error_code"] = 1
        }
        MonitorReporter.report(
            "garvinia_audio_static_bg_load_status",
            1,
            costTime,
            map
        )
        // The error-suffixed event takes no cost argument, only status 1 and the same map.
        MonitorReporter.report(
            MetricNames.withErrorSuffix("garvinia_audio_static_bg_load_status"),
            1,
            map
        )
        LiveUtils.appendAndDebug(
            StringBuilder().append(theme.uri).append(" static load failed cost ").append(costTime),
            " ms",
            "VoiceLiveTheme"
        )
    }

    /**
     * Same flow as reportStaticLoaded, only under the animated metric name and log wording.
     */
    @JvmStatic
    fun reportAnimatedLoaded(isAnchor: Boolean, theme: VoiceLiveTheme, costTime: Long) {
        MonitorReporter.report(
            "garvinia_audio_animated_bg_load_status",
            0,
            costTime,
            mutableMapOf<String, Any?>().also {
                it["is_anchor"] = isAnchor
                putThemeInfo(theme, it)
            })
        LiveUtils.appendAndDebug(
            StringBuilder().append(theme.uri).append(" animated load cost ").append(costTime),
            " ms",
            "VoiceLiveTheme"
        )
    }

    @JvmStatic
    fun reportAnimatedLoadFailed(
        isAnchor: Boolean,
        theme: VoiceLiveTheme,
        throwable: Throwable?,
        costTime: Long
    ) {
        val map = mutableMapOf<String, Any?>().also {
            putThemeInfo(theme, it)
            it["is_anchor"] = isAnchor
            it["error_msg"] = throwable?.message
            it["error_code"] = 1
        }
        MonitorReporter.report(
            "garvinia_audio_animated_bg_load_status",
            1,
            costTime,
            map
        )
        MonitorReporter.report(
            MetricNames.withErrorSuffix("garvinia_audio_animated_bg_load_status"),
            1,
            map
        )
        LiveUtils.appendAndDebug(
            StringBuilder().append(theme.uri).append(" animated load failed cost ").append(costTime),
            " ms",
            "VoiceLiveTheme"
        )
    }

    /**
     * Its three keys never clash with is_anchor or the error keys, so callers may run it before or
     * after setting those.
     */
    fun putThemeInfo(theme: VoiceLiveTheme, map: MutableMap<String, Any?>) {
        map["theme_uri"] = theme.uri
        map["theme_id"] = theme.id
        map["theme_type"] = theme.type
    }
}
