/*
 * Function object that finds the control view's root LinearLayout by id each time it is called;
 * nothing is cached.
 */
package app.ktv.room.card

import android.widget.LinearLayout
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView

private class RootLayoutProvider(private val controlView: KtvVideoRoomControlView) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return controlView.findViewById(R.id.ktv_video_room_root)
    }
}
