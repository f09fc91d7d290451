/*
 * On a click, shares the owner's snapshot bitmap through its activity, doing nothing if either is
 * null.
 */
package annie.hybrid.view

import android.view.View
import app.service.bridge.BridgeServiceProxy

class ToolbarClickListener(val owner: AnnieFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (owner.activity != null) {
            val snapshot = owner.snapshotBitmap
            if (snapshot != null) {
                BridgeServiceProxy.share2(snapshot, owner.activity!!)
            }
        }
    }
}
