/*
 * Room callbacks: duration updates, entering, ready and closed states, status with error text and
 * an initializing flag, view events, snapshots with layout params, and configuration changes.
 */
package app.live.room.callback

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout

interface RoomEventListener {
    fun onDurationUpdate(duration: Long)
    fun onEnterRoom()
    fun onRoomReady()
    fun onRoomClosed()
    fun onStatusChanged(error: String?, initializing: Boolean)
    fun onViewEvent(view: View?, tapView: View?)
    fun onSnapshotReady(snapshot: Bitmap?, layoutParams: FrameLayout.LayoutParams?)
    fun onConfigurationChanged(newConfig: Configuration?)
}
