/*
 * Cancel listener for the name verification popup used by FaceDetectNoticeTask: logs a click with
 * button_type cancel, then dismisses with no further action.
 */
package app.live.dslimit

import android.content.DialogInterface
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 实名认证弹窗-取消点击事件
 */
object NameVerifyCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventTracker.getInstance().track(
            "livesdk_name_verification_popup_click",
            mapOf("button_type" to "cancel"),
            EventParams::class.java,
            Room::class.java
        )
        dialog.dismiss()
    }
}
