/*
 * Singleton dismiss listener that logs the dismissal and clears any pending callback held by
 * CountdownManager, unless a redirect in changeQuickRedirect handles the call first.
 */
package app.live.vs.toolbar

import android.content.DialogInterface
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ScheduleCloseDismissListener : DialogInterface.OnDismissListener {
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
        // Runs on every dismissal, whatever countdown state is active.
        CountdownManager.clearPendingCallback()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
