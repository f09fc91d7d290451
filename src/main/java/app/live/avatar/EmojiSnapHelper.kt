/*
 * Listens for grid snaps and, whenever a snap view or fling target is chosen, writes its adapter
 * position to the dialog's currentPosition and moves the page dots through syncPagerToPosition.
 */
package app.live.avatar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.ui2.snap.DrawerEventListener

class EmojiSnapHelper(val dialog: FenneVanEmojiDialog) : DrawerEventListener() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager)
        if (snapView != null) {
            dialog.currentPosition = layoutManager!!.getPosition(snapView)
            FenneVanEmojiDialog.syncPagerToPosition(dialog, dialog.currentPosition)
            return snapView
        }

        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // The target is stored before the fling scroll runs, so the dots switch when the fling
        // starts, not when it settles.
        dialog.currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        FenneVanEmojiDialog.syncPagerToPosition(dialog, dialog.currentPosition)
        return dialog.currentPosition
    }
}
