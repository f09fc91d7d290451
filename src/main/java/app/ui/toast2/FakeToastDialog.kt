/*
 * Shows a view as a centred, wrap-content Dialog that takes neither focus nor touches and
 * dismisses it after duration milliseconds, giving a toast-like message inside an Activity window.
 */
package app.ui.toast2

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.android.uicomponent.R

internal class FakeToastDialog(context: Context, contentView: View, private val duration: Int) {

    /**
     * The no-arg Handler binds to the calling thread's Looper, so the dialog must be built on a
     * Looper thread, and the dismiss runs there.
     */
    private val handler = Handler()
    private var dialog: Dialog =
        Dialog(context, R.style.uicomponent_fake_toast_dialog)

    private val dismissRunnable = Runnable {
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    init {
        dialog.setContentView(contentView)

        dialog.window?.apply {
            // Don't let the dialog intercept any clicks.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    fun show() {
        // The dismissal is scheduled before show(), so the duration counts from this call.
        handler.postDelayed(dismissRunnable, duration.toLong())
        dialog.show()
    }

    companion object Defaults {
        fun getDuration(): Int {
            return 2000
        }
    }
}
