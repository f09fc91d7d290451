/*
 * Binds each kicked-out entry to a reused row: avatar, shortened nickname, honor icon, fan-club
 * badge, the operator's shortened name and the action time, plus a click listener that carries the
 * user. Rows are inflated from one layout and given the presenter. Image loads finish through
 * listeners such as FanClubIconCallback, which sizes the badge and sets the club name. Every
 * branch of the bind sets or hides each view, since a holder may still show a previous entry.
 */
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

class BanListAdapter(private val presenter: BanListPresenter) : u.a.a.c<KickedOutItem, BanUserViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): BanUserViewHolder {
        val view = inflater.inflate(R.layout.garvinia_viewholder_live_room_ban, parent, false)
        return BanUserViewHolder(view, presenter)
    }

    override fun a(holder: BanUserViewHolder, item: KickedOutItem) {
        // Clearing the listener first means a row whose user is null ends with no listener instead
        // of the previous entry's.
        holder.handleButton.handleListener = null
        val user = item.user
        if (user != null) {
            if (user.avatarThumb != null) {
                ImageLoader.showModelWithListener(holder.headView, user.avatarThumb, AvatarLoadCallback(holder))
            } else {
                holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
            }
            // Names longer than seven characters keep the first seven plus "...": a ten-letter
            // name shows as seven letters and the dots; a null name shows empty.
            val nickName = user.nickName ?: ""
            if (nickName.length <= 7) {
                holder.userNameView.text = nickName
            } else {
                holder.userNameView.text = nickName.take(7) + "..."
            }

            val honorIcon: ImageModel? = if (user.userHonor != null) user.userHonor.levelIcon else null
            // The level icon is shown only when it has at least one URL.
            if (honorIcon != null && !CollectionUtils.isEmpty(honorIcon.urls)) {
                ImageLoader.showModelWithListener(holder.levelIconView, honorIcon, LevelImageListener(holder))
                holder.levelIconView.setVisibilityVisible()
            } else {
                holder.levelIconView.setVisibilityGone()
            }

            val cyvaLiaService = DialogManager.getInstance()
            val cyvaLiaInfo = cyvaLiaService?.buildProfile(user)?.current
            var cyvaLiaIconShown = false
            // The badge appears only with a club name, a status other than Unknown and an image
            // with URLs; otherwise the container, icon and name are all hidden.
            if (cyvaLiaInfo != null && cyvaLiaInfo.hasClubName() && cyvaLiaInfo.userStatus != CyvaLiaStatus.Unknown) {
                val icon = cyvaLiaInfo.badge?.image
                if (icon != null && !CollectionUtils.isEmpty(icon.urls)) {
                    ImageLoader.showModelWithListener(holder.fanGroupIconView, icon, FanClubIconCallback(holder, cyvaLiaInfo))
                    holder.fanGroupIconView.setVisibilityVisible()
                    cyvaLiaIconShown = true
                }
            }
            if (cyvaLiaIconShown) {
                holder.cyvaLiaLayout.setVisibilityVisible()
                holder.fanGroupIconView.setVisibilityVisible()
                holder.cyvaLiaNameView.setVisibilityVisible()
            } else {
                holder.cyvaLiaLayout.setVisibilityGone()
                holder.fanGroupIconView.setVisibilityGone()
                holder.cyvaLiaNameView.setVisibilityGone()
            }

            holder.handleButton.handleListener = BanItemClickListener(holder, user)
        } else {
            holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
            holder.userNameView.text = ""
            holder.levelIconView.setVisibilityGone()
            holder.cyvaLiaLayout.setVisibilityGone()
            holder.fanGroupIconView.setVisibilityGone()
            holder.cyvaLiaNameView.setVisibilityGone()
        }

        val operator = item.opUser
        if (operator != null) {
            val operatorName = operator.nickName ?: ""
            if (operatorName.length <= 7) {
                holder.opUserNameView.text = operatorName
            } else {
                holder.opUserNameView.text = operatorName.take(7) + "..."
            }
        } else {
            holder.opUserNameView.text = ""
        }

        // opTime is taken as seconds and turned into milliseconds, so 90 becomes 90000; only
        // negative values hide the time, and 0 is still shown.
        if (item.opTime >= 0L) {
            holder.opTimeView.setVisibilityVisible()
            holder.opTimeView.text = TimeUtils2.formatDateTime(item.opTime * 1000)
        } else {
            holder.opTimeView.setVisibilityGone()
        }
    }

    /**
     * Called per holder, yet unbindView clears all of the presenter's kick and unkick
     * subscriptions and its in-progress flag, not only this row's.
     */
    override fun f(holder: BanUserViewHolder) {
        presenter.unbindView()
    }
}
