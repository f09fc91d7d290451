/*
 * Handles a successful theme-list response. It reports the call as successful with the response's
 * status code and log id. It then hands some of the listed themes to the broadcast service's
 * voice-live theme manager.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import app.core.ServiceLocator
import app.live.model3.voice.VoiceLiveThemeList
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.broadcast.api.IBroadcastService
import io.reactivex.functions.Consumer

/**
 * themeId is used only as the start-time argument of the report, and fetchThemeList passes the
 * request start time in it.
 */
class BackgroundThemeConsumer(private val themeId: Long) : Consumer<ApiResponse3<VoiceLiveThemeList>> {
    override fun accept(r: ApiResponse3<VoiceLiveThemeList>) {
        KtvApiReporter.reportApiCall(
            false,
            "bg",
            themeId,
            true,
            r.statusCode,
            logId = r.logId
        )
        for (theme in r.data.themeList) {
            // Each theme whose type is 2 is added to the theme manager with the second argument 1,
            // and themes of any other type are skipped.
            if (theme.type == 2) {
                ServiceLocator.getService(IBroadcastService::class.java)
                    .voiceLiveThemeManager().addItem(theme, 1)
            }
        }
    }
}
