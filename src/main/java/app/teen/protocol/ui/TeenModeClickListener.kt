/*
 * Click action for the teen-mode entrance. When teen mode is already on, it closes the entrance
 * activity; otherwise it asks TeenModeHelper.enableTeenMode to turn teen mode on for that
 * activity. It returns early if a patch in changeQuickRedirect handles the click.
 */
package app.teen.protocol.ui

import android.view.View
import app.teen.mode.TeenMode
import app.teen.mode.TeenModeHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity

class TeenModeClickListener(private val activity: TeenEntranceActivity) : View.OnClickListener {

     companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 140534).isSupported) {
            return
        }
        if (TeenMode.isTeenMode()) {
            activity.finish()
        } else {
            TeenModeHelper.enableTeenMode(activity)
        }
    }
}
