/*
 * Applies a sing hot rank: it updates the top-3 masks when allowed, then hides both empty-rank
 * labels and shows the sing hot views.
 */
package app.ktv.room.ui

import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import app.ktv.challenge3.KtvChallengeViewModel2

internal class SingHotRankObserver<T>(private val holder: RoomDataConsumer) : k.o.y_2<Any?> {
    override fun onChanged(arg: Any?) {
        // A null rank is passed on as 0. For example, with a presenter that is not showing
        // singing, a null rank gives showTop3Mask(0) on all three views.
        val rank = arg as Int?
        run {
            val presenter = holder.fragment.ktvController
            if (presenter != null) {
                // The masks change only when a presenter exists and isShowingSing is false;
                // otherwise they keep their last state, while the visibility steps below still
                // run.
                if (!presenter.isShowingSing()) {
                    holder.fragment.findViewById<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView>(com.bytedance.android.livesdk.ktvimpl.R.id.ktv_room_avatar_sing_hot_view).showTop3Mask(rank ?: 0)
                    holder.fragment.findViewById<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView>(com.bytedance.android.livesdk.ktvimpl.R.id.ktv_room_sing_hot_view).showTop3Mask(rank ?: 0)
                    holder.fragment.findViewById<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView>(com.bytedance.android.livesdk.ktvimpl.R.id.ktv_room_video_sing_hot_view).showTop3Mask(rank ?: 0)
                }
            }
        }

        holder.fragment.findViewById<TextView>(R.id.user_info_avatar_sing_hot_rank_emptyView).visibility = View.GONE
        // The main room view becomes visible only if sing hot is not hidden, but
        // singHotViewVisibility is still recorded as VISIBLE in both cases.
        if (!KtvChallengeViewModel2.stateHelper.isSingHotHidden()) {
            holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_sing_hot_view).visibility = View.VISIBLE
        }
        holder.fragment.singHotViewVisibility = View.VISIBLE
        holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_avatar_sing_hot_view).visibility = View.VISIBLE
        holder.fragment.findViewById<KtvSingHotView>(R.id.ktv_room_video_sing_hot_view).visibility = View.VISIBLE
        holder.fragment.findViewById<TextView>(R.id.user_info_sing_hot_rank_emptyView).visibility = View.GONE
    }

}
