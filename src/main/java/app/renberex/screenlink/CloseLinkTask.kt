/*
 * When run, this closes the screen link from the user side. If the widget's view is still valid,
 * it reports a close event, shows a toast and dismisses the cancel dialog.
 */
package app.renberex.screenlink

import app.common.util.ToastUtils
import app.live.sytato.pk.dialog.CancelLinkDialog
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.multianchor.livescreen.ScreenLiveLinkWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseLinkTask(private val widget: ScreenLiveLinkWidget,  private val dialog: CancelLinkDialog) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any?>(),this, changeQuickRedirect, false, 18600).isSupported) return
        // Once the view is gone this returns at once, so a late run neither reports nor touches
        // the dialog.
        if (!widget.isViewValid) {
            return
        }
        widget.reportEvent("screen_live_close_link")
        ToastUtils.showResToast(R.string.garvinia_interact_close_interact)
        dialog.dismiss()
    }
}
