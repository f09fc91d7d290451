/*
 * Forwards a click on the attached view to the FastPayView's other-pay handling.
 */
package app.recharge.exchange4

import android.view.View
import com.bytedance.android.live.recharge.recharge.view.FastPayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FastPayClickListener(private val fastPayView: FastPayView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31134).isSupported) return
        // All of the work is done by the view; this listener holds no state of its own.
        fastPayView.onOtherPayClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
