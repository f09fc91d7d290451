/*
 * Closes the owning settings dialog when its cancel row is tapped.
 */
package app.live.interact.linkdistribute

import android.view.View

class CancelClickListener(private val dialog: LinkDistributeSettingDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
