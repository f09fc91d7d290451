/*
 * Click listener for the calm-period popup that records a click event with no extra params and
 * then dismisses the clicked dialog, whatever button was pressed.
 */
package app.live.dslimit

import android.content.DialogInterface
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 冷静期弹窗点击事件
 */
object CalmPeriodDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventTracker.getInstance().track("livesdk_calm_period_popup_click", null,
            EventParams::class.java, Room::class.java)
        dialog.dismiss()
    }
}
