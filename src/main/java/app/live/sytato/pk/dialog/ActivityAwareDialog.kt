/*
 * Bottom dialog base whose show() skips showing, and reports the host activity, when the context
 * resolves to a finishing activity; both constructors pass straight through to the base dialog.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import app.common.util.ActivityUtils
import app.link.event.SytaToReporter
import app.live.ui2.BaseBottomDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class ActivityAwareDialog : BaseBottomDialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun show() {
        // A supported Robust patch result means the patched body ran, so this one is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13875).isSupported) {
            return
        }
        val activity = ActivityUtils.getActivity(context)
        if (activity != null && activity.isFinishing) {
            SytaToReporter.reportDialogException(activity.toString())
        } else super.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
