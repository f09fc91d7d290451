/*
 * Shows a confirm dialog for a backtrack recording, with a stop button and a continue button. The
 * constructor reads the backtrack service state from the DataCenter once, only to choose the
 * continue button's text. It then wires each button to dismiss the dialog and call the matching
 * callback method. onStart and onStop pair acquire and release on DialogRegistry while the dialog
 * is shown. The Robust redirect in changeQuickRedirect can take over each method.
 */
package live.backtrack

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.accessibility.widget.DialogRegistry
import app.live.room.callback.DrawerEventListener
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BacktraceCancelDialog(
    center: DataCenter?,
    context: Context,
    callback: BacktraceCancelCallback
) : Dialog(context, R.style.garvinia_live_dialog) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_dialog_anchor_backtrace_cancel, null)
        setContentView(view)
        // A null center or a missing service falls back to IDLE, which keeps the layout's default
        // text.
        val backtrackService = center?.get<DrawerEventListener>("data_backtrack_service", null)
        val state = backtrackService?.state ?: DrawerEventListener.State.IDLE
        // Only BACKTRACK_DONE swaps in the v2 continue text.
        if (state == DrawerEventListener.State.BACKTRACK_DONE) {
            findViewById<TextView>(R.id.continue_record)
                ?.setText(R.string.garvinia_live_backtrack_cancel_continue_record_v2)
        }
        // The !! requires the layout to contain sure_cancel, or construction throws.
        findViewById<TextView>(R.id.sure_cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Inside the listener, this is the anonymous listener, so the redirect receives
                // the listener rather than the dialog.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        36869
                    ).isSupported
                ) {
                    return
                }
                // Both buttons request dismissal before they notify the callback.
                this@BacktraceCancelDialog.dismiss()
                callback.onCancelRecord()
            }
        })
        findViewById<TextView>(R.id.continue_record)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        36870
                    ).isSupported
                ) {
                    return
                }
                this@BacktraceCancelDialog.dismiss()
                callback.onContinueRecord()
            }
        })
    }

    public override fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 36872).isSupported) {
            return
        }
        super.onStart()
        // This acquire and the release in onStop stay balanced only while both run or both are
        // redirected.
        DialogRegistry.getInstance().acquire()
    }

    public override fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 36871).isSupported) {
            return
        }
        super.onStop()
        DialogRegistry.getInstance().release()
    }

    /**
     * onCancelRecord is sent by the sure_cancel button and onContinueRecord by the continue_record
     * button.
     */
    interface BacktraceCancelCallback {
        /**
         * 继续录制
         */
        fun onContinueRecord()

        /**
         * 确定中止
         */
        fun onCancelRecord()
    }
}
