/*
 * Inflates a video talk layout into a feed item and, once the item becomes active, creates a
 * DrawerController over the list and background views and binds the stored room to it. setRoomInfo
 * only records the room; the binding happens on setActive(true). If no room has been stored yet,
 * activation creates the controller but binds nothing.
 */
package com.bytedance.android.livesdk.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.feed.drawer2.DrawerController
import app.live.feed.drawer2.FeedItemView

class FeedLiveCoverInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), FeedItemView {
    var evroNexPresenter: DrawerController? = null
    var evroNexContainer: RecyclerView? = null
    var evroNexBackground: FrameLayout? = null
    var room: Room? = null

    init {
        inflate(context, R.layout.garvinia_feed_view_interact_video_talk, this)
        evroNexContainer = findViewById(R.id.video_talk_container)
        evroNexBackground = findViewById(R.id.video_talk_bg)
    }

    override fun setRoomInfo(room: Room?) {
        // A null room is ignored, so the room stored earlier stays in place and is what the next
        // activation binds.
        if (room == null) return

        this.room = room
    }

    // Binds the current room to the video talk list when active, hides the background otherwise.
    override fun setActive(active: Boolean) {
        if (active) {
            // The controller is created on the first activation and reused after that; if the
            // container view was not found, it stays null and bind is skipped.
            if (evroNexPresenter == null) {
                evroNexContainer?.let { evroNexPresenter = DrawerController(it, evroNexBackground) }
            }
            room?.let { room ->
                evroNexPresenter?.bind(room)
            }
        } else {
            // Deactivating only hides the background, so the controller and the room are kept for
            // the next activation.
            evroNexBackground?.visibility = View.INVISIBLE
        }
    }
}
