/*
 * A bottom dialog with two text buttons, cancel and confirm, that run Runnables supplied by the
 * caller when tapped. Callers set cancelAction and confirmAction. onCreate finds both views in the
 * layout and attaches click listeners that read the action fields at tap time, so an action
 * assigned after the dialog is shown still runs. Every entry point first offers the call to
 * PatchProxy and skips its own body when the redirect reports the call as supported.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.ui2.BaseBottomDialog

class CancelLinkDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * Runs on a cancel tap. While it is null, the tap does nothing.
     */
    var cancelAction: Runnable? = null
    /**
     * Filled in by onCreate, so it is null before onCreate runs. The same applies to confirmView.
     */
    var cancelView: TextView? = null
    var confirmAction: Runnable? = null
    var confirmView: TextView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The two button ids looked up in onCreate must exist in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_screen_live_cancel_link
    }

    override fun onCreate(bundle: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 14045).isSupported) {
            super.onCreate(bundle)
            // The nullable cast turns a missing view into null. The checks below then leave that
            // button without a listener instead of failing.
            this.cancelView =
                findViewById<View?>(R.id.tv_screen_live_cancel_link_cancel) as TextView?
            this.confirmView =
                findViewById<View?>(R.id.tv_screen_live_cancel_link_confirm) as TextView?
            val textView = this.cancelView
            if (textView != null) {
                textView.setOnClickListener(object : View.OnClickListener {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onClick(view: View?) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(view),
                                this,
                                changeQuickRedirect,
                                false,
                                14043
                            ).isSupported
                        ) {
                            val runnable = cancelAction
                            runnable?.run()
                        }
                    }
                })
            }
            val textView2 = this.confirmView
            if (textView2 != null) {
                textView2.setOnClickListener(object : View.OnClickListener {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onClick(view: View?) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(view),
                                this,
                                changeQuickRedirect,
                                false,
                                14044
                            ).isSupported
                        ) {
                            // As with cancel, the action is read when the tap happens, so a null
                            // confirmAction makes the tap a no-op.
                            val runnable = confirmAction
                            runnable?.run()
                        }
                    }
                })
            }
        }
    }
}
