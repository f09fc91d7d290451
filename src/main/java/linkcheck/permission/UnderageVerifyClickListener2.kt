/*
 * Handles a click on the underage verification popup by tracking a click event with verify_type
 * set to underage. It then dismisses the dialog, whichever button was pressed.
 */
package linkcheck.permission

import android.content.DialogInterface
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * 未成年人验证跟踪点击监听器
 * 用于处理"未成年人"验证弹窗的按钮点击，并记录事件追踪
 */
object UnderageVerifyClickListener2 : DialogInterface.OnClickListener {
    /**
     * 处理按钮点击事件
     * @param dialog 弹窗对象
     * @param which 点击的按钮ID
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val params = LiveUtils.singletonMap("verify_type", "underage")
        // A new EventParams instance is passed here, whereas the other underage listener passes
        // the EventParams class object.
        EventTracker.getInstance().track(
            "livesdk_guest_connection_verify_popup_click",
            params as Map<String, Any>,
            Room::class.java,
            EventParams()
        )
        dialog.dismiss()
    }
}
