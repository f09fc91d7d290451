/*
 * On each click, shows an offline info dialog over the host's activity, which must be an Activity
 * for the cast to succeed.
 */
package app.live.hybrid3

import android.app.Activity
import android.view.View

internal class ShowDialogClickListener(private val host: HybridDebugDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        OfflineInfoDialog(host.activity as Activity).show()
    }
}
