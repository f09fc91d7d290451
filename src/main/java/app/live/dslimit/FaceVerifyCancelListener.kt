/*
 * Cancel listener for the face verification popup: records a click with button_type cancel, then
 * dismisses the dialog. FaceVerifyRechargeListener sends the same event with confirm.
 */
package app.live.dslimit

import android.content.DialogInterface
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 人脸识别认证弹窗-取消点击事件
 */
object FaceVerifyCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventTracker.getInstance().track("livesdk_face_verification_popup_click",
            mapOf("button_type" to "cancel"), EventParams::class.java, Room::class.java)
        dialog.dismiss()
    }
}
