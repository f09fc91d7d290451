/*
 * A Runnable that dismisses a KickedOutDialog if it is showing, then marks the room ended through
 * the RoomEndInterceptor.
 */
package app.room.enter

import android.app.Activity
import app.live.interaction.KickedOutDialog

class DialogDismisser(
    val playerObserver: RoomEndInterceptor,
    val dialog: KickedOutDialog
) : Runnable {
    override fun run() {
        if (this.dialog.isShowing) {
            val context = playerObserver.session.context
            val activity = context as? Activity
            // Do nothing when the hosting activity is missing or going away
            val activityClosed = activity == null || activity.isDestroyed || activity.isFinishing
            // This early return also skips markRoomEnded, so a showing dialog with a closed
            // activity leaves the room unmarked.
            if (activityClosed) return
            dialog.dismiss()
        }
        playerObserver.markRoomEnded()
    }
}
