/*
 * On click, shows a DebugBannerDialog over the debug dialog's host activity.
 */
package app.live.hybrid3

import android.app.Activity
import android.view.View
import g.a.a.a.dynamic.debug.DebugBannerDialog

class ShowDialogListener(
    private val fragment: HybridDebugDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Needs the fragment attached, since a null activity makes the cast throw.
        DebugBannerDialog(fragment.activity as Activity).show()
    }
}
