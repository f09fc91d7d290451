/*
 * Bottom sheet slide callback that always asks for full expansion and leaves each state change to
 * SheetStatePolicy.
 */
package announcement.edit

import app.live.ui2.LiveBottomSheetDialog
import app.live.ui2.SheetStatePolicy

internal object DefaultItemFilter : LiveBottomSheetDialog.SlideCallback {
    override fun onStateChanged(newState: Int): Boolean {
        return SheetStatePolicy.allowStateChange(this, newState)
    }

    override fun shouldFullyExpand(): Boolean {
        return true
    }
}
