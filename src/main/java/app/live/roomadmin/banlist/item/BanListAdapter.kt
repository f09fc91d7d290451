package app.live.roomadmin.banlist.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.image.ImageLoader
import app.common.util.TimeUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.CoroutineUtils
import app.kickout.response.KickedOutItem
import app.live.roomadmin.banlist.BanListPresenter
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.collection.CollectionUtils
import live.privilege.chat.service.DialogManager
import app.profit.provider.CyvaLiaStatus

/**
 * Binds each kicked-out entry to a row: avatar, shortened names, honor and fan-club icons,
 * operator and time.
 */
class BanListAdapter(private val presenter: BanListPresenter) : u.a.a.c<KickedOutItem, BanUserViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): BanUserViewHolder {
        val view = inflater.inflate(R.layout.garvinia_viewholder_live_room_ban, parent, false)
        return BanUserViewHolder(view, presenter)
    }

    override fun a(holder: BanUserViewHolder, item: KickedOutItem) {
        // The old listener is cleared first, so a recycled row never acts on the previous user; a
        // new one is set only when a user is present.
        holder.button.setHandleListener(null)
        val user = item.user
        if (user != null) {
            if (user.avatarThumb != null) {
                ImageLoader.loadAvatar(holder.headView, user.avatarThumb, AvatarLoadCallback(holder))
            } else {
                holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
            }
            val nickName = user.nickName ?: ""
            // Names longer than 7 characters are cut to 7 and get "...". For example, a
            // 10-character name shows its first 7 characters followed by "...".
            if (nickName.length <= 7) {
                holder.nameView.text = nickName
            } else {
                holder.nameView.text = CoroutineUtils.truncate(nickName, 7) + "..."
            }

            val honorIcon: ImageModel? = if (user.userHonor != null) user.userHonor.honorIcon else null
            if (honorIcon != null && !CollectionUtils.isEmpty(honorIcon.urls)) {
                ImageLoader.showModelWithListener(holder.honorView, honorIcon, HonorIconCallback(holder))
                setVisibilityVisible(holder.honorView)
            } else {
                setVisibilityGone(holder.honorView)
            }

            val cyvaLiaService = DialogManager.getInstance()
            val cyvaLiaInfo = cyvaLiaService?.getCyvaLiaInfo(user)?.cyvaLiaData
            var cyvaLiaIconShown = false
            // The medal is shown only when the club data is valid, its status is not Unknown, and
            // the icon has at least one URL.
            if (cyvaLiaInfo != null && cyvaLiaInfo.isValid() && cyvaLiaInfo.status != CyvaLiaStatus.Unknown) {
                val icon = cyvaLiaInfo.medal?.icon
                if (icon != null && !CollectionUtils.isEmpty(icon.urls)) {
                    ImageLoader.showModelWithListener(holder.cyvaLiaIconView, icon, FanClubIconCallback(holder, cyvaLiaInfo))
                    setVisibilityVisible(holder.cyvaLiaIconView)
                    cyvaLiaIconShown = true
                }
            }
            // Layout, icon and name views are shown or hidden together, so a recycled row keeps no
            // stale medal.
            if (cyvaLiaIconShown) {
                setVisibilityVisible(holder.cyvaLiaIconLayout)
                setVisibilityVisible(holder.cyvaLiaIconView)
                setVisibilityVisible(holder.cyvaLiaNameView)
            } else {
                setVisibilityGone(holder.cyvaLiaIconLayout)
                setVisibilityGone(holder.cyvaLiaIconView)
                setVisibilityGone(holder.cyvaLiaNameView)
            }

            holder.button.setHandleListener(BanItemClickListener(holder, user))
        } else {
            holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
            holder.nameView.text = ""
            // The honor and fan-club name views are not reset on this path.
            setVisibilityGone(holder.cyvaLiaIconLayout)
            setVisibilityGone(holder.cyvaLiaIconView)
        }

        val operator = item.operator
        if (operator != null) {
            val operatorName = operator.nickName ?: ""
            if (operatorName.length <= 7) {
                holder.operatorNameView.text = operatorName
            } else {
                holder.operatorNameView.text = CoroutineUtils.truncate(operatorName, 7) + "..."
            }
        } else {
            holder.operatorNameView.text = ""
        }

        // The time is in seconds and is multiplied by 1000 for formatTime. Negative values hide
        // the time view.
        if (item.time >= 0L) {
            setVisibilityVisible(holder.timeView)
            holder.timeView.text = TimeUtils2.formatTime(item.time * 1000)
        } else {
            setVisibilityGone(holder.timeView)
        }
    }

    /**
     * Any recycled row clears every pending presenter request and the in-progress flag, including
     * ones started from other rows.
     */
    override fun f(holder: BanUserViewHolder) {
        presenter.unbindView()
    }
}
