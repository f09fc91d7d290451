/*
 * Handles a tap on one button of the vertical list, where position is that action's index in the
 * full list, including entries skipped for empty text. It calls that action's listener with the
 * stored view, then dismisses the dialog if dismissOnClick is true.
 */
package app.ui.dialog

import android.view.View
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndexedActionClickListener(
        val dialog: CommonAlertDialog,
        val actions: List<DialogAction>?,
    val position: Int,
        val view: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (PatchProxy.proxy(arrayOf<Any?>(v), this,  IndexedActionClickListener.changeQuickRedirect, false, 92601).isSupported
        ) {
            return
        }
        if (null != actions!![position].listener) {
            actions[position].listener!!.onClick(view)
        }
        if (actions[position].dismissOnClick) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
