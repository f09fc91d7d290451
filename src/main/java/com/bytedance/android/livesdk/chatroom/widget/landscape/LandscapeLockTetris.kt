/*
 * A lock toggle button for the landscape player. onCreateView creates the image view, and it must
 * run before onLoadWidgets, which reads the room session from the layer context, picks the icon
 * and attaches the click listener. Each click flips the view's selected state. It then writes that
 * state to the interaction view model's keepLockState and to the session's isLandscapeLock2, and
 * logs a click event with the lock type and the screen orientation.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.lifecycle.room.isPortrait
import ui.layout.widget.ViewFactory
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.live.layer.LiveLayerContext
import g.a.a.a.v4.landscape.LandscapeInteractionViewModel

class LandscapeLockTetris : LiveTetris<LiveLayerContext>(), View.OnClickListener {

    /**
     * Assigned only in onCreateView. Both onLoadWidgets and onClick read it, so they depend on the
     * view having been created first.
     */
    lateinit var lockView: AppCompatImageView

    /**
     * Resolved on the first read of value, which happens in onClick, not at construction.
     */
    val viewModel: Lazy<LandscapeInteractionViewModel> = lazy { getViewModel(LandscapeInteractionViewModel::class.java) }

    /**
     * Stays null until onLoadWidgets runs. While it is null, the safe calls in onClick skip the
     * icon swap and the isLandscapeLock2 update.
     */
    var roomController: LiveRoomViewModel? = null

    override fun onCreateView(inflater: ViewFactory): View {
        val view = inflater.createView(AppCompatImageView::class.java)
        this.lockView = view
        return view
    }

    override fun onClick(v: View) {
        lockView.isSelected = !lockView.isSelected
        // Only a session with isMergeValvoDor gets a new image on each toggle. For other sessions
        // the image set in onLoadWidgets is kept, and only the selected state changes.
        roomController?.takeIf { it.isMergeValvoDor }?.let {
            val resId = if (lockView.isSelected) R.drawable.garvinia_player_lock_enable else R.drawable.garvinia_player_lock
            lockView.setImageResource(resId)
        }
        // This runs after the flip, so both state holders and the event receive the new value.
        viewModel.value.keepLockState.value = lockView.isSelected
        roomController?.isLandscapeLock2?.let { it.value = lockView.isSelected }
        sendClick(lockView.isSelected)
    }

    private fun sendClick(isSelected: Boolean) {
        // For example, locking while the layer context is not portrait sends lock_type "lock" and
        // room_orientation "1".
        val params = hashMapOf(
            "lock_type" to (if (isSelected) "lock" else "unlock"),
            "room_orientation" to if (layerContext.isPortrait) "0" else "1"
        )

        EventTracker.getInstance().sendLog(
            "landscape_screen_lock_click",
            params,
            EventParams().apply {
                category = "live"
                source = "other"
                eventPage = "live_detail"
            },
            Room::class.java
        )
    }


    override fun onLoadWidgets() {
        val lc = layerContext as LiveLayerContext
        roomController = lc.liveSession
        // This must match the branch in onClick. The comparison to true sends a null session to
        // the selector drawable.
        if (roomController?.isMergeValvoDor == true) {
            val resId = if (lockView.isSelected) R.drawable.garvinia_player_lock_enable else R.drawable.garvinia_player_lock
            lockView.setImageResource(resId)
        } else {
            lockView.setImageResource(R.drawable.garvinia_selector_lock)
        }
        lockView.setOnClickListener(this)
    }
}
