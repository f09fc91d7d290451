/*
 * Binds each LinkPlayerInfo row of an invite-friends list: avatar, gender icon, name, seven-day
 * gift text, up to three badge images and an invite button governed by a cooldown.
 * onCreateViewHolder inflates the row and caches its views in TalkInviteFriendViewHolder.
 * onBindViewHolder fills those views, filters the user's badges through badges(), narrows the name
 * to leave room for visible badges, and reports the row's status. An invite tap hands the item to
 * the constructor's onInvite callback, and an avatar tap posts a profile event only for a followed
 * user with role type 1.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.events.EventBus
import app.sytato.platform.model.LinkPlayerInfo
import app.live.linkstats.LiveTrackReporter
import app.common.adapter.ItemViewDelegate
import app.ui.util.BadgeRenderer
import app.ui.util.debounceClick
import app.ui.util.ScreenUtil
import app.ui.util.TimeFormatter
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.VHeadView

/**
 * isAudio is used only to pass its negation as the first flag of the status report.
 */
class TalkInviteFriendAdapter(val isAudio: Boolean, private val onInvite: (info: LinkPlayerInfo) -> Unit) :
    ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts shadow the parameters, so every item sent to this delegate must be a
        // LinkPlayerInfo and every holder must come from onCreateViewHolder.
        val item = item as LinkPlayerInfo
        val holder = holder as TalkInviteFriendViewHolder
        val user = item.user
        ImageLoader.showModelHS(holder.avatar, user?.avatarThumb)
        // The listener is set again on every bind, so a recycled row always acts on its current
        // item.
        holder.avatarPanel.setOnClickListener(debounceClick { InviteProfileClickAction(item).invoke(it) })

        // Any gender other than 1 or 2, or a null user, hides the icon so a recycled row does not
        // show a previous user's icon.
        if (user?.gender == 1) {
            holder.genderView.setImageResource(R.drawable.garvinia_gender_male_icon)
            holder.genderView.visibility = View.VISIBLE
        } else if (user?.gender == 2) {
            holder.genderView.setImageResource(R.drawable.garvinia_gender_female_icon)
            holder.genderView.visibility = View.VISIBLE
        } else {
            holder.genderView.visibility = View.GONE
        }
        holder.nameText.text = user?.nickName

        holder.inviteButton.apply {
            // Both branches set text, background and listener, and the cooldown branch clears the
            // listener so taps do nothing.
            if (canInvite(item)) {
                text = ScreenUtils2.getString(R.string.garvinia_live_interact_invite)
                setBackgroundResource(R.drawable.garvinia_bg_audience_link_bidding_start_btn)
                setOnClickListener(InviteClickListener(item))
            } else {
                setOnClickListener(null)
                text = ScreenUtils2.getString(R.string.garvinia_live_interact_invite_ready)
                setBackgroundResource(R.drawable.garvinia_friend_invite_disable)
            }
        }

        // A null giftInfo sets null text, which clears what the recycled row last showed.
        holder.douMoneyText.text = item.giftInfo?.last7DaysGiftCountText

        // Sums the dp width of each visible badge: 27 for rank, 35 for honor, and 59 or 50 for the
        // fans panel.
        var rightMargin = 0f
        // badges() removes entries from the user's own badge list in place, not from a copy.
        val badges = user?.badgeImageListV2.badges()
        if (badges.containsKey(23)) {
            ImageLoader.showModelHS(holder.rankTop, badges[23])
            holder.rankTop.visibility = View.VISIBLE
            rightMargin += 27

        } else {
            holder.rankTop.visibility = View.GONE
        }
        if (badges.containsKey(1)) {
            ImageLoader.showModelHS(holder.honorBadge, badges[1])
            holder.honorBadge.visibility = View.VISIBLE
            rightMargin += 35

        } else {
            holder.honorBadge.visibility = View.GONE
        }
        // Only one fans panel is shown, and type 50 wins. Its panel is 59dp wide, against 50dp for
        // type 7.
        if (badges.containsKey(50)) {
            val imageModel = badges[50]
            holder.fansPanel.visibility = View.VISIBLE
            // Width is set to 59dp on this branch; the badge-7 branch sets 50dp.
            holder.fansPanel.layoutParams?.let {
                it.width = ScreenUtils2.dpToPxInt(59f)
                holder.fansPanel.layoutParams = it
            }
            ImageLoader.showModelHS(holder.fansImage, imageModel)
            holder.fansContent.setLayoutMarginLeft(BadgeRenderer.centerTextX(holder.fansContent,
                imageModel?.imageContent?.text))
            holder.fansContent.text = imageModel?.imageContent?.text
            rightMargin += 59

        } else if (badges.containsKey(7)) {
            val imageModel = badges[7]
            holder.fansPanel.visibility = View.VISIBLE
            holder.fansPanel.layoutParams?.let {
                it.width = ScreenUtils2.dpToPxInt(50f)
                holder.fansPanel.layoutParams = it
            }
            ImageLoader.showModelHS(holder.fansImage, imageModel)
            holder.fansContent.setLayoutMarginLeft(BadgeRenderer.centerTextX(holder.fansContent,
                imageModel?.imageContent?.text))
            holder.fansContent.text = imageModel?.imageContent?.text
            rightMargin += 50

        } else {
            holder.fansPanel.visibility = View.GONE
        }

        // Without badges maxWidth is reset to the unlimited default.
        if (rightMargin > 0) {
            // Example: rank and honor visible gives 62, so 162 + 62 = 224dp is reserved; at
            // density 3 that is 672px, leaving 408px for the name on a 1080px screen.
            val screenWidth = ScreenUtil.getSystemScreenWidth()
            val baseMargin = 135 + 27
            val maxWidth = screenWidth - ScreenUtils2.dpToPxInt(baseMargin + rightMargin)
            holder.nameText.maxWidth = maxWidth
        } else {
            holder.nameText.maxWidth = Int.MAX_VALUE
        }

        // The report runs on every bind, so a row that scrolls back into view is reported again.
        LiveTrackReporter.reportInviteeStatus(!isAudio, user.id.toLong(),
            item.isFollowed, canInvite(item), user.isFollowing)
    }

    // Keeps only rank (23), honor (1), fans (7) and first-rise (50) badges, dropping the fans badge
    // when a first-rise badge is present, and maps the ones that have image urls by image type.
    private fun MutableList<ImageModel>?.badges(): Map<Int, ImageModel> {
        // A null or empty list returns a new empty map and leaves the list untouched.
        if (this == null || isEmpty()) {
            return LinkedHashMap()
        }
        // Unsupported badges are collected first and removed afterwards, so the list is not
        // changed while filter iterates over it.
        val unsupported = filter {
            it.imageType != 1 && it.imageType != 7 && it.imageType != 23 && it.imageType != 50
        }
        for (model in unsupported) {
            remove(model)
        }
        // The cast allows remove(null) when no type 7 exists, which changes nothing. Example:
        // types [7, 50, 3] become [7, 50] after filtering, then [50].
        if (firstOrNull { it.imageType == 50 } != null) {
            (this as MutableCollection<ImageModel?>).remove(firstOrNull { it.imageType == 7 })
        }
        val result = LinkedHashMap<Int, ImageModel>()
        // Badges with no urls stay in the list but are left out of the map, and a later badge of
        // the same type overwrites an earlier one.
        for (model in this) {
            if (!model.urls.isNullOrEmpty()) {
                result[model.imageType] = model
            }
        }
        return result
    }

    /**
     * Public so callers can check the same cooldown that decides the button's state.
     */
    fun canInvite(item: LinkPlayerInfo): Boolean {
        val interval = LiveConfigSettingKeys.INTERACT_TALK_INVITE_FRIENDS_INTERVAL.value

        var inviteInterval = false
        // The interval is in seconds and is scaled to match a millisecond difference. With
        // interval 30 and a last invite 20000 ms ago, 20000 <= 30000, so inviting is blocked. A
        // negative lastInviteTime never blocks.
        if (item.lastInviteTime >= 0 && TimeFormatter.now() - item.lastInviteTime <= interval * 1000) {
            inviteInterval = true
        }
        return !inviteInterval
    }

    /**
     * A null user posts nothing, and the position, source and type labels are fixed.
     */
    private fun reportClickUser(user: User?) {
        if (user != null) {
            EventBus.getInstance().post(UserProfileEvent(user).setClickUserPosition("pk_linked_audience")
                .setReportSource("audience_audio")
                .setReportType("data_card_linked_audience"))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return TalkInviteFriendViewHolder(inflater.inflate(R.layout.garvinia_item_talk_invite_friend_item, parent,
            false))
    }

    /**
     * Each view is looked up once per holder and reused on every bind.
     */
    class TalkInviteFriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarPanel: FrameLayout = itemView.findViewById(R.id.img_avatar_panel)
        val avatar: VHeadView = itemView.findViewById(R.id.inviter_avatar)
        val genderView: VHeadView = itemView.findViewById(R.id.inviter_gender_view)

        val inviteButton: TextView = itemView.findViewById(R.id.btn_invite)
        val nameText: TextView = itemView.findViewById(R.id.tv_user_name)
        val rankTop: HSImageView = itemView.findViewById(R.id.img_rank_top)
        val honorBadge: HSImageView = itemView.findViewById(R.id.img_honor_badge)
        val fansPanel: FrameLayout = itemView.findViewById(R.id.img_fans_panel)
        val fansImage: HSImageView = itemView.findViewById(R.id.img_fans)
        val fansContent: TextView = itemView.findViewById(R.id.img_fans_content)
        val douMoneyText: TextView = itemView.findViewById(R.id.tv_dou_money)

        val userInfoPanel: LinearLayout = itemView.findViewById(R.id.user_info_panel)
    }

    /**
     * Inner so it can call the adapter's reportClickUser. Other role types, and users who are not
     * followed, get no action.
     */
    inner class InviteProfileClickAction(private val item: LinkPlayerInfo) : (View) -> Unit {
        override fun invoke(v: View) {
            if (item.isFollowed && item.roleType == 1) {
                val user = item.user
                reportClickUser(user)
            }
        }
    }

    /**
     * It does not check the cooldown again. The bind attaches it only when canInvite was true at
     * bind time, and the button stays in that state until the row is bound again.
     */
    inner class InviteClickListener(private val item: LinkPlayerInfo) : View.OnClickListener {
        override fun onClick(v: View?) {
            onInvite(item)
        }
    }
}
