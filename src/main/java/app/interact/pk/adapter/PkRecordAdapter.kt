/*
 * Adapter for PK record rows. Its c override inflates a row and its a override binds an item. Each
 * bind shows the rival's avatar and nickname and a win-streak line when the streak is high enough.
 * It also wires the invite text and the whole row to the listener with that row's record. When a
 * monitor is given, the draw time is logged after each bind.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.live.ktv.linkutil.PerformanceTracker
import app.live.model3.BattleResult2
import app.pk.base.PkInteractListener
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import u.a.a.c

class PkRecordAdapter(
    private val monitor: PerformanceTracker?,
    private val listener: PkInteractListener,
    var dataCenter: DataCenter?
) : c<PkRecordAdapter.PkRecordItem, PkRecordAdapter.PkRecordViewHolder>() {

    override fun c(inflater: LayoutInflater, container: ViewGroup): PkRecordViewHolder {
        return PkRecordViewHolder(inflater.inflate(R.layout.garvinia_item_pk_record, container, false))
    }

    override fun a(holder: PkRecordViewHolder, item: PkRecordItem) {
        holder.bind(item, listener)
        // The log comes after bind, so it covers the binding work. With a null monitor nothing is
        // logged.
        monitor?.logDrawTime()
    }

    class PkRecordItem {
        var position: Int = 0
        var battleRecord: BattleResult2? = null
        var packageId: Int = 0
        var winStreak: Int = 0
        var activityName: String = ""
    }

    class PkRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val nickName: TextView = itemView.findViewById(R.id.nick_name)
        private val desc: TextView = itemView.findViewById(R.id.desc)
        private val inviteText: TextView = itemView.findViewById(R.id.invite_text)

        fun bind(item: PkRecordItem, listener: PkInteractListener) {
            // An item without a battle record returns before touching any view, so the holder
            // keeps whatever it showed before.
            val record = item.battleRecord ?: return
            val user = record.userInfo?.user
            ImageLoader.showModel(avatar, user?.avatarThumb)
            // A missing user gives an empty nickname, and showModel receives a null avatar.
            nickName.text = user?.nickName ?: ""
            // Example: a streak of 3 shows the formatted text with 3. A streak of 1 or 0 sets
            // GONE, so the line takes no space.
            if (item.winStreak >= 2) {
                desc.visibility = View.VISIBLE
                desc.text = ResUtil.getFormattedString(R.string.garvinia_interact_pk_consecutive_win_count, item.winStreak)
            } else {
                desc.visibility = View.GONE
            }
            // Listeners are set again on every bind, so a recycled holder always reports the
            // record it now shows.
            inviteText.setOnClickListener { listener.onBanStatusChanged(record.matchType, record) }
            itemView.setOnClickListener { listener.onBanRecordLoaded(record) }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
