/*
 * Records a cancel click on the play-mode change popup, labelled party when the host is in 3x3
 * mode and radio otherwise. It then dismisses the popup without switching modes.
 */
package app.live.interact.scene

import android.content.DialogInterface
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

class PlayModeCancelListener(private val host: AudioTalkSettingDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val analyticParams: MutableMap<String, String> = HashMap()
        host.fillAnalyticsParams(
            analyticParams,
            if (host.isInThreeByThreeMode()) "party" else "radio",
            "cancel"
        )
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_layout_change_popup_click",
            analyticParams, EventParams::class.java, Room::class.java
        )

        // This only dismisses the popup; the play mode stays unchanged.
        dialogInterface.dismiss()
    }
}
