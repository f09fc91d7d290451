/*
 * Shows a two-button confirmation dialog for cancelling an audience backtrack recording and passes
 * the chosen button to a CancelDialogCallback. At construction it inflates the layout and looks up
 * a Recorder in the DataCenter. If that recorder's task is already DONE, it relabels the continue
 * button. Each button dismisses the dialog before calling back. onStart and onStop take and give
 * back a DialogRegistry hold, so the two must stay paired.
 */
package app.backtrack

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.DialogRegistry
import app.recorder.state.RecordState
import app.recorder.state.Recorder

class BacktrackCancelDialog(dataCenter: DataCenter?, context: Context, callback: CancelDialogCallback) : Dialog(context, R.style.garvinia_live_dialog) {
    /**
     * Exactly one of these methods runs per button press, and only after the dialog has been
     * dismissed.
     */
    interface CancelDialogCallback {
        fun onCancelConfirmed()
        fun onContinueRecord()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_audience_backtrace_cancel, null)
        setContentView(view)
        // A null dataCenter, a missing entry or a null task all leave state null, so the layout's
        // default continue label is kept.
        var recorder: Recorder? = null
        if (dataCenter != null) {
            recorder = dataCenter["data_audience_backtrace_service"] as Recorder?

        }
        var state: RecordState? = null
        if (recorder?.task?.getState() == RecordState.DONE) {
            state = RecordState.DONE
        }
        // Only DONE changes the label; IDLE or any other state keeps the layout's text.
        if (state == RecordState.DONE) {
            val textView = findViewById<View>(R.id.continue_record) as TextView?
            textView?.setText(R.string.garvinia_live_backtrack_cancel_continue_record_v2)
        }
        val sureCancelText = findViewById<View>(R.id.sure_cancel) as TextView
        sureCancelText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the companion's changeQuickRedirect hook claims the click, neither dismiss
                // nor the callback runs.
                if (PatchProxy.proxy(
                                arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 34913).isSupported) {
                    return
                }
                // A click arrives on the UI thread, so dismiss runs onStop at once and the
                // registry hold is given back before the callback code runs.
                dismiss()
                callback.onCancelConfirmed()
            }
        })
        val textView = findViewById<View>(R.id.continue_record) as TextView
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                                arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 34914).isSupported) {
                    return
                }
                dismiss()
                callback.onContinueRecord()
            }
        })
    }

    override fun onStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this,
                        changeQuickRedirect, false, 34916).isSupported) {
            return
        }
        super.onStart()
        // The release in onStop balances this acquire, so the hold lasts only while the dialog is
        // started.
        DialogRegistry.getInstance().acquire()
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray<Any>(), this,
                        changeQuickRedirect, false, 34915).isSupported) {
            return
        }
        super.onStop()
        DialogRegistry.getInstance().release()
    }

    companion object {
        /**
         * Redirect hook checked at the start of each method here; when it claims a call, that
         * method returns without running its body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
