/*
 * Handles the confirm button of the play-mode change popup. It logs a confirm click tagged
 * voice_live, asks AudioTalkSettingDialog to switch to playMode, and then closes the popup.
 */
package app.live.interact.scene

import android.content.DialogInterface
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

/**
 * 连麦方式切换事件监听器
 *
 */
class PlayModeConfirmListener(private val host: AudioTalkSettingDialog, private val playMode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val analyticParams: MutableMap<String, String> =
            hashMapOf("live_type" to "voice_live")
        // The party/radio label is read before switchPlayMode runs, so it reflects the mode being
        // left.
        host.fillAnalyticsParams(
            analyticParams,
            if (host.isInThreeByThreeMode()) "party" else "radio",
            "confirm"
        )
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_layout_change_popup_click",
            analyticParams, EventParams::class.java, Room::class.java
        )

        AudioTalkSettingDialog.switchPlayMode(host, playMode)

        dialogInterface.dismiss()
    }
}
