/*
 * Sends every click on the view it is attached to into panel.handleAccept(), unless PatchProxy
 * reports the call as already handled, in which case nothing happens.
 */
package app.live.linksuccess

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AcceptClickListener(private val panel: LinkAlertAnimator) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 15892).isSupported) {
            return
        }
        panel.handleAccept()
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
