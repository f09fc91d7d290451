/*
 * Bottom-sheet callback that returns false from onStateChanged for every state and true from
 * shouldFullyExpand.
 */
package app.live.rank.setting

import app.live.ui2.LiveBottomSheetDialog

class PermissiveCallback : LiveBottomSheetDialog.SlideCallback {
    override fun onStateChanged(newState: Int): Boolean {
        return false
    }

    override fun shouldFullyExpand(): Boolean {
        return true
    }
}
