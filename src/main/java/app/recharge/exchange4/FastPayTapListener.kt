/*
 * Forwards a click to the FastPayView's other-pay handling, the same call FastPayClickListener
 * makes.
 */
package app.recharge.exchange4

import android.view.View
import com.bytedance.android.live.recharge.recharge.view.FastPayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FastPayTapListener(private val fastPayView: FastPayView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31135).isSupported) return

        // Nothing here depends on which view was clicked; the clicked view argument is unused.
        fastPayView.onOtherPayClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
