/*
 * Blocks showing a sheet dialog whose host activity is finishing and reports that activity
 * instead; subclasses inherit this guard through show().
 */
package app.live.sytato.pk.dialog

import android.content.Context
import app.common.util.ActivityUtils
import app.link.event.SytaToReporter
import app.live.ui2.LayoutSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class ActivityAwareBaseDialog(context: Context) : LayoutSheetDialog(context, false) {
    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13876).isSupported) {
            return
        }
        val activity = ActivityUtils.getActivity(context)
        // If the context resolves to no activity, the dialog is still shown; only a resolved
        // activity that is finishing suppresses it.
        if (activity != null && activity.isFinishing) {
            SytaToReporter.reportDialogException(activity.toString())
        } else super.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
