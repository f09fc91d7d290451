package app.live.vs.toolbar

import android.content.DialogInterface
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ScheduleCloseDismissListener : DialogInterface.OnDismissListener {
    /**
     * Handles dismissal of the schedule-close dialog.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (PatchProxy.proxy(
                arrayOf(dialog),
                this,
                changeQuickRedirect,
                false,
                54314
            ).isSupported) {
            return
        }
        LogUtils.debug("VSScheduleCloseWidget", "dismiss shadow dialog, start to PlayNext or goNextFeed")
        // Runs the pending countdown callback (play next or next feed), then drops it so it runs
        // only once.
        CountdownManager.onFinish?.invoke()
        CountdownManager.clearPendingCallback()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
