/*
 * Shows a guide dialog that the user cannot cancel, asking whether to turn on the live video float
 * window, and stores the answer in LIVE_VIDEO_FLOAT_WINDOW_OPEN. The cancel button stores false,
 * dismisses the dialog and reports the cancel. The confirm button stores true and hands off to
 * FloatWindowGuide.prepareFloatWindow without dismissing here. onStart and onStop pair an acquire
 * and a release on DialogRegistry each time the dialog becomes visible and then stops.
 */
package live.floatwindow

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.accessibility.widget.DialogRegistry
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatWindowGuideDialog(context: Context) : Dialog(context, R.style.garvinia_live_dialog) {

    /**
     * Inflated without a parent; setContentView in init is what attaches it to the dialog window.
     */
    val rootView: View = LayoutInflater.from(this.context).inflate(R.layout.garvinia_dialog_video_float_window_guide, null)
    val confirmButton: TextView = rootView.findViewById(R.id.garvinia_dialog_guide_float_window_action_ok)
    val cancelButton: TextView = rootView.findViewById(R.id.garvinia_dialog_guide_float_window_action_cancel)

    init {
        setContentView(rootView)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View) {
                // When PatchProxy reports the call as supported, the click returns before touching
                // the setting, the dialog or the reporter.
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 60784).isSupported) {
                    return
                }
                LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_OPEN.setValue(false)
                this@FloatWindowGuideDialog.dismiss()
                MiniWindowReporter.getInstance().reportGuideCancel()
            }
        })
        confirmButton.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 60785).isSupported) {
                    return
                }
                LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_OPEN.setValue(true)
                // Nothing in this handler dismisses the dialog after confirming.
                FloatWindowGuide.prepareFloatWindow(context)
            }
        })
        // Back presses and outside touches cannot close it, so in this class only the cancel
        // button dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    public override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60787).isSupported) {
            return
        }
        super.onStart()
        // Acquired after super.onStart, and onStop releases after super.onStop, so acquire and
        // release stay paired per visible period.
        DialogRegistry.getInstance().acquire()
    }

    public override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60786).isSupported) {
            return
        }
        super.onStop()
        DialogRegistry.getInstance().release()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
