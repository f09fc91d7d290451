/*
 * Binds each invite-list row to a LinkPlayerInfo: avatar, online dot, name, and an invite button
 * whose enabled state comes from isInviteEnabled. When the info has showCalling set, the row plays
 * a calling animation in place of the button, then clears the flag so a later bind shows the
 * button again. Tracking events are sent on the first bind of each info, guarded by its
 * inviteReported flag.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.sytato.platform.model.LinkPlayerInfo
import app.live.linkstats.LiveTrackReporter
import app.ui.util.TimeFormatter

/**
 * voiceLive is read only when passing it into the tracking reports.
 */
class TalkFriendAdapter(val voiceLive: Boolean, val onInvite: (LinkPlayerInfo) -> Unit) : u.a.a.c<InviteItem, TalkFriendAdapter.TalkFriendViewHolder>() {

    /**
     * Looks up every row view once, when the holder is created, so binding never searches the view
     * tree.
     */
    class TalkFriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: HSImageView = itemView.findViewById(R.id.img_avatar)
        val onlineState: View = itemView.findViewById(R.id.v_online_state)
        val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
        val inviteButton: TextView = itemView.findViewById(R.id.btn_invite)
        val animContainer: LinearLayout = itemView.findViewById(R.id.anim_container)
        val callingView: SimpleDraweeView = itemView.findViewById(R.id.calling)
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the row to the parent itself.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): TalkFriendViewHolder {
        return TalkFriendViewHolder(inflater.inflate(R.layout.garvinia_item_talk_friend, parent, false))
    }

    override fun a(holder: TalkFriendViewHolder, item: InviteItem) {
        val info = item.info
        ImageLoader.showModelHS(holder.avatar, info.user?.avatarThumb)
        holder.onlineState.visibility = if (info.isLiving) View.VISIBLE else View.GONE
        holder.nickname.text = info.user?.remarkNameOrNickname
        // Clearing showCalling after starting the animation makes it one-shot, so the next bind of
        // this info takes the else branch.
        if (info.showCalling) {
            holder.showCalling()
            info.showCalling = false
        } else {
            holder.animContainer.visibility = View.GONE
            holder.inviteButton.visibility = View.VISIBLE
        }
        with(holder.inviteButton) {
            // A disabled button gets a null listener, so a recycled row cannot keep the previous
            // item's click handler.
            val enabled = isInviteEnabled(info)
            if (enabled) {
                setOnClickListener(InviteClickListener2(this@TalkFriendAdapter, info, holder))
            } else {
                setOnClickListener(null)
            }
            text = if (enabled) {
                ScreenUtils2.getString(R.string.garvinia_live_interact_invite)
            } else {
                ScreenUtils2.getString(R.string.garvinia_live_interact_invite_ready)
            }
            setBackgroundResource(if (enabled) {
                R.drawable.garvinia_bg_live_red_btn
            } else {
                R.drawable.garvinia_bg_live_grey_btn
            })
        }

        // The flag lives on the info, not the holder, so scrolling a row away and back does not
        // report it twice.
        if (!info.inviteReported) {
            LiveTrackReporter.reportInviteeStatus(
                    voiceLive,
                    info.user!!.id,
                    info.isLiving,
                    isInviteEnabled(info),
                    info.user!!.isFollowing);
            LiveTrackReporter.reportInviteeShow(
                    voiceLive,
                    info.user!!.id,
                    info.isLiving,
                    isInviteEnabled(info));
            info.inviteReported = true
        }
    }

    /**
     * Shows an autoplaying animation in place of the button, and posts InviteStateResetRunnable on
     * callingView to run after 30,000 ms.
     */
    private fun TalkFriendViewHolder.showCalling() {
        animContainer.visibility = View.VISIBLE
        inviteButton.visibility = View.GONE
        callingView.controller = Fresco.newDraweeControllerBuilder().apply {
            setUri("https://" + "cdn.live.example" + "/obj/live-android/garvinia_invite_list_calling.webp")
            setAutoPlayAnimations(true)
        }.build()
        // 显示邀请动画30秒
        callingView.postDelayed(InviteStateResetRunnable(this), 30 * 1000L)
    }

    /**
     * Enabled when never invited (negative lastInviteTime) or when the elapsed time exceeds
     * interval times 1000. For example, an interval of 60 gives a threshold of 60,000, so an
     * elapsed time of 10,000 disables the button.
     */
    fun isInviteEnabled(info: LinkPlayerInfo): Boolean {
        val interval = LiveConfigSettingKeys.INTERACT_TALK_INVITE_FRIENDS_INTERVAL.value
        return info.lastInviteTime < 0 || (TimeFormatter.now() - info.lastInviteTime) > interval * 1000
    }

}
