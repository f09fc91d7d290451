/*
 * Handles a tap on the left button of the two-button row. It calls actions[0].listener with the
 * stored button view rather than the clicked v, then dismisses the dialog when
 * actions[0].dismissOnClick is true.
 */
package app.ui.dialog

import android.view.View
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FirstActionClickListener(
    val dialog: CommonAlertDialog,
        val actions: List<DialogAction>,
        val view: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this,  FirstActionClickListener.changeQuickRedirect, false, 92599).isSupported
        ) {
            return
        }
        if (null != actions[0].listener) {
            actions[0].listener!!.onClick(view)
        }
        if (actions[0].dismissOnClick) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
