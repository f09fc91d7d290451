/*
 * Click listener for the consume-interrupt popup shown by DsLimitDialogTask: records its click
 * event, then dismisses the dialog.
 */
package app.live.dslimit

import android.content.DialogInterface
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

object ConsumeInterruptClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventTracker.getInstance().track("livesdk_consume_interrupt_popup_click", null,
            EventParams::class.java, Room::class.java)
        dialog.dismiss()
    }
}
