/*
 * Reports a show event each time the play-mode change popup appears, labelled party for 3x3 mode
 * and radio otherwise.
 */
package app.live.interact.scene

import android.content.DialogInterface
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

class PlayModeShowListener(private val host: AudioTalkSettingDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val analyticParams: MutableMap<String, String> = HashMap()
        // A null action marks this as a display event rather than a confirm or cancel click.
        host.fillAnalyticsParams(
            analyticParams,
            if (host.isInThreeByThreeMode()) "party" else "radio",
            null
        )
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_layout_change_popup_show",
            analyticParams, EventParams::class.java, Room::class.java
        )
    }
}
