/*
 * Handles a tap on the right-hand main button of the two-button row, working on actions[1]. Its
 * listener receives the stored button view, and its dismissOnClick decides whether the dialog
 * closes afterwards.
 */
package app.ui.dialog

import android.view.View
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondActionClickListener(
    val dialog: CommonAlertDialog,
        val actions: List<DialogAction>?,
        val view: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this,  SecondActionClickListener.changeQuickRedirect, false, 92600).isSupported
        ) {
            return
        }
        if (null != actions!![1].listener) {
            actions!![1].listener!!.onClick(view)
        }
        if (actions!![1].dismissOnClick) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
