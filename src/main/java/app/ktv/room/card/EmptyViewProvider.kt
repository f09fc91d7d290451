/*
 * Function object that looks up the control view's empty-state view by id on every call; the
 * result is not cached.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomEmptyView

private class EmptyViewProvider(private val controlView: KtvVideoRoomControlView) : () -> KtvRoomEmptyView {
    override fun invoke(): KtvRoomEmptyView {
       return controlView.findViewById(R.id.ktv_video_room_empty_view)
    }
}
