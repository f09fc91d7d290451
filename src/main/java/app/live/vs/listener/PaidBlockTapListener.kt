/*
 * A click listener that forwards any click on its view to VSPaidBlockWidget.handleTrialEnd for the
 * paid block given at construction.
 */
package app.live.vs.listener

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PaidBlockTapListener(
    @JvmField val paidBlock: VSPaidBlockWidget
) : View.OnClickListener {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // A registered Robust patch takes over the click instead.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55053).isSupported) {
            return
        }
        VSPaidBlockWidget.handleTrialEnd(this.paidBlock)
    }
}
