/*
 * Click handler that opens the room owner's profile card by posting a UserProfileEvent on the
 * event bus. The click passes three Robust hooks in turn: its own, a static one on the tetris, and
 * an instance one on the tetris. Only when none of them claims the call does it read the room from
 * the tetris's layer context. Nothing is posted when the room or its owner is null.
 */
package app.banner.tetris

import android.view.View
import app.events.EventBus
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.tetris.portrait.ClearScreenWaterTetris
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorProfileClickListener(
    private val tetris: ClearScreenWaterTetris
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 41627).isSupported) {
            return
        }
        // The nested checks follow a static tetris method that calls an instance method; a patch
        // at either level stops the default path.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(this.tetris),
                null,
                ClearScreenWaterTetris.changeQuickRedirect,
                true,
                41649
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    this.tetris,
                    ClearScreenWaterTetris.changeQuickRedirect,
                    false,
                    41644
                ).isSupported
            ) {
                // opens the anchor's profile card
                val room: Room? = (this.tetris.layerContext as RoomContext).room
                val owner = room?.owner
                if (owner != null) {
                    val event = UserProfileEvent(owner.id)
                    // Source, click position and report type label where the card was opened from,
                    // for whoever handles the event.
                    event.mSource = "anchor_profile"
                    event.setClickUserPosition("live_open_top_left_anchor")
                    event.setReportType("data_card_anchor")
                    EventBus.getInstance().post(event)
                }
            }
        }
    }
}
