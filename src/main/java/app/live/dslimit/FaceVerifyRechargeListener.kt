/*
 * Confirm listener for the face verification popup. It logs a click with button_type confirm, then
 * passes the activity to DsLimitInterceptor.handleConsumeInterrupt with 3, live_detail and
 * recharge before dismissing. Tracking comes before the hand-off, so the click is logged whatever
 * the interrupt handling does.
 */
package app.live.dslimit

import android.app.Activity
import android.content.DialogInterface
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.core.model.profit.DSLimitCalmPeriod
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 人脸识别认证弹窗-确认点击事件
 */
class FaceVerifyRechargeListener(period: DSLimitCalmPeriod, private val activity: Activity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventTracker.getInstance().track("livesdk_face_verification_popup_click",
            mapOf("button_type" to "confirm"), EventParams::class.java, Room::class.java)
        DsLimitInterceptor.handleConsumeInterrupt(activity, 3, "live_detail",
            "recharge", null)
        dialog.dismiss()
    }
}
