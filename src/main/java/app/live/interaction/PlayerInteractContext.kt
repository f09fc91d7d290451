/*
 * Holds shared live-player interaction state in a view model: an optional constant core object,
 * maps from player state to right-card placeholders and from toolbar item to view factory, an
 * optional touch interceptor, and events to insert or remove feed items.
 */
package app.live.interaction

import android.view.View
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.constantNullable
import com.bytedance.live.datacontext.eventMember
import com.bytedance.live.datacontext.findViewModel
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable
import live.player.state.PlayerState
import widget.rightcard.RightCardWidgetContract
import app.live.broadcast.toolbar.ToolbarItem2

class PlayerInteractContext : CompletableViewModel() {

    val liveCore by constantNullable<Any>()

    val roomPlaceHolders by createMutableNonNull<Map<PlayerState, RightCardWidgetContract>>(emptyMap())

    val externalViewForButton by createMutableNonNull<Map<ToolbarItem2, () -> View>>(emptyMap())

    val interceptViewTouchListener by mutableNullable<View.OnTouchListener>()

    val insertFeedItem by eventMember<Pair<Int, Any>>()
    val removeFeedItem by eventMember<Int>()

    companion object {
        // Looks up the view model registered under this key; the safe cast gives null when none is
        // found or it has another type.
        fun getInstance() = findViewModel("interaction_context") as? PlayerInteractContext
    }
}
