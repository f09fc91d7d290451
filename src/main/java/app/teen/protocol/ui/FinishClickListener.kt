/*
 * Click listener that finishes the TeenEntranceActivity it was built with, unless PatchProxy
 * reports that a patch in changeQuickRedirect handled the click first.
 */
package app.teen.protocol.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity

class FinishClickListener(private val activity: TeenEntranceActivity) : View.OnClickListener {

     companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 140535).isSupported) {
            return
        }
        activity.finish()
    }
}
