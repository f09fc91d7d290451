/*
 * Pushes each hot message to the three sing hot views, passing whether the presenter is showing
 * singing. A null message is ignored.
 */
package app.ktv.room.ui

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import app.ktv.challenge3.KtvChallengeViewModel2
import app.live.message.KtvHotMessage

internal class SingHotDataObserver<T>(private val holder: RoomDataConsumer) : k.o.y_2<Any?> {
    override fun onChanged(arg: Any?) {
        val message = arg as KtvHotMessage?
        if (message == null) return

        // The main room view is updated only while stateHelper does not report sing hot as hidden;
        // the avatar and video views are always updated. With no presenter, false is passed.
        if (!KtvChallengeViewModel2.stateHelper.isSingHotHidden()) {
            holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_sing_hot_view).updateFromMessage(message, holder.fragment.ktvController?.isShowingSing() ?: false)
        }
        holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_avatar_sing_hot_view).updateFromMessage(message, holder.fragment.ktvController?.isShowingSing() ?: false)
        holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_video_sing_hot_view).updateFromMessage(message, holder.fragment.ktvController?.isShowingSing() ?: false)
    }

}
