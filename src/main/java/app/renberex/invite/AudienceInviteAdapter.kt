/*
 * Binds one row of an audience list, either of people waiting for the host to accept them or of
 * people the host can invite, from a LinkPlayerInfo item into an AudienceViewHolder. The listType
 * passed at construction picks the mode: 0 gives accept-style rows, and any other value gives
 * invite-style rows. Binding fills in the name, avatar, gender, relation badge, level icon, time
 * and distance, then sets the action button's label and background from the item's ready or
 * expired state. Each bind also sends one log or tracking call, so the same row can report again
 * when it is rebound.
 */
package app.renberex.invite

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemViewDelegate
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.TimeUtils2
import app.common.util.dpToPxInt
import app.common.util.setLayoutMarginLeft
import app.interact.audience2.OptGroupSettings
import app.live.guest.connection.log.AudienceConnectionLogger
import app.live.interact.invite.InviteCallback
import app.live.linkstats.LiveTrackReporter
import app.live.room.InteractionViewModel
import app.sytato.platform.model.LinkPlayerInfo
import app.ui.util.BadgeRenderer
import app.ui.util.debounceClick
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.FollowInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.profit.provider.CyvaLiaData
import app.profit.provider.CyvaLiaProfile
import app.profit.provider.CyvaLiaViewContract
import live.privilege.chat.service.DialogManager

/**
 * currentRoom and hasPermission are read once from InteractionViewModel when the adapter is built,
 * so later changes to the room or to the anchor state do not reach rows bound afterwards.
 */
class AudienceInviteAdapter(callback: InviteCallback, listType: Int) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    var callback: InviteCallback
    var listType: Int
    var currentRoom: Room? = null

    init {
        this.callback = callback
        this.listType = listType
        val room: Room? = InteractionViewModel.getOrCreate()?.currentRoom?.value
        currentRoom = room
    }

    /**
     * Falls back to false when the view model or its isAnchor value is missing; the only use here
     * is as the last argument of logPassShow.
     */
    var hasPermission: Boolean = InteractionViewModel.getOrCreate()?.isAnchor?.value ?: false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        // When the proxy reports it is supported, its result is returned as the holder and no
        // layout is inflated here.
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 17763)
        if (patchResult.isSupported) {
            val returnValue = patchResult.result
            return returnValue as AudienceViewHolder
        }
        // The inflate call passes attachToRoot false so that RecyclerView can attach the row view
        // itself.
        return AudienceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_interact_audience_invite_list, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder: AudienceViewHolder = viewHolder as AudienceViewHolder
        val playerInfo: LinkPlayerInfo = item as LinkPlayerInfo
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, playerInfo),
                this,
                changeQuickRedirect,
                false,
                17764
            ).isSupported
        ) {
            return
        }
        // An item with no user returns before any view is touched, so a recycled holder keeps
        // whatever the previous row showed.
        val user: User = playerInfo.user ?: return
        holder.nameView.text = user.getNickName()
        ImageLoader.showModel(holder.avatarView, user.getAvatarThumb())
        holder.avatarView.setOnClickListener(
            AvatarClickListener(user)
        )
        // The apply-reason line shows only in accept mode with the anchor option on;
        // otherInfoLayout is made INVISIBLE rather than GONE, so it still takes up its space.
        if (OptGroupSettings.isAnchorOptEnabled() && listType == 0) {
            holder.reasonView.visibility = View.VISIBLE
            holder.otherInfoLayout.visibility = View.INVISIBLE
            // TextUtils.isEmpty is also true for null, which covers both a missing waitingInfo and
            // a missing reason; a row with a reason gets a 12dp name margin, and one without gets
            // 20dp.
            if (!TextUtils.isEmpty(playerInfo.waitingInfo?.applyReason)) {
                holder.reasonView.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_reason,
                    playerInfo.waitingInfo.applyReason
                )
                UIUtils.updateLayoutMargin(
                    holder.nameContainer, -3, 12.dpToPxInt(), -3, -3
                )
            } else {
                // The text is cleared explicitly because holders are reused, and an old reason
                // would otherwise remain.
                holder.reasonView.text = ""
                UIUtils.updateLayoutMargin(
                    holder.nameContainer, -3, 20.dpToPxInt(), -3, -3
                )
            }
        } else {
            holder.reasonView.visibility = View.INVISIBLE
            holder.otherInfoLayout.visibility = View.VISIBLE
            UIUtils.updateLayoutMargin(
                holder.nameContainer, -3, 20.dpToPxInt(), -3, -3
            )
        }
        // A gender value of 1 shows the male icon and 2 shows the female icon; any other value
        // removes the view with GONE.
        if (user.getGender() == 1) {
            holder.genderView.visibility = View.VISIBLE
            holder.genderView.setImageResource(R.drawable.garvinia_gender_male_icon)
        } else if (user.getGender() == 2) {
            holder.genderView.visibility = View.VISIBLE
            holder.genderView.setImageResource(R.drawable.garvinia_gender_female_icon)
        } else {
            holder.genderView.visibility = View.GONE
        }
        // fans club badge or relation tag
        run {
            // A supported proxy here only exits this run block; the level icon, button, time and
            // distance below are still bound.
            if (PatchProxy.proxy(
                    arrayOf<Any>(user, holder),
                    this,
                    changeQuickRedirect,
                    false,
                    17762
                ).isSupported
            ) {
                return@run
            }
            val userProfileViewContract: CyvaLiaViewContract? = DialogManager.getInstance()
            val userProfile: CyvaLiaProfile? = userProfileViewContract?.buildProfile(user)
            val cyvaLia: CyvaLiaData? = userProfile?.current
            val fansImage: ImageModel? = cyvaLia?.badgeImage
            val followInfo: FollowInfo? = user.followInfo
            // The checks run in priority order: followStatus 2 shows the friends tag even when a
            // fan badge exists, then a badge image, then followStatus 3 shows the fans tag, and
            // otherwise both layouts are hidden.
            if (followInfo != null && followInfo.followStatus == 2L) {
                holder.fansLayout.visibility = View.GONE
                holder.friendLayout.visibility = View.VISIBLE
                holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_friends)
                holder.friendView.text =
                    ScreenUtils2.getString(R.string.garvinia_user_relation_friends)
            }
            else if (fansImage != null) {
                holder.fansLayout.visibility = View.VISIBLE
                holder.friendLayout.visibility = View.GONE

                // badges of image type 50 get a wider container
                if (fansImage.imageType == 50) {
                    // The width is set to 59dp only for imageType 50, and the other branch never
                    // resets it. A recycled holder that once showed such a badge keeps the wider
                    // width.
                    val layoutParams: ViewGroup.LayoutParams? = holder.fansLayout.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = ScreenUtils2.dpToPxInt(59f)
                        holder.fansLayout.layoutParams = layoutParams
                    }
                }

                ImageLoader.showModelHS(holder.fansView, fansImage)
                // The left margin comes from BadgeRenderer.centerTextX for the club name text, so
                // the label is placed over the badge image before its text is set.
                holder.fansCountView.setLayoutMarginLeft(
                    BadgeRenderer.centerTextX(holder.fansCountView, cyvaLia!!.clubName)
                )
                holder.fansCountView.text = cyvaLia!!.clubName
            } else if (followInfo != null && followInfo.followStatus == 3L) {
                holder.fansLayout.visibility = View.GONE
                holder.friendLayout.visibility = View.VISIBLE
                holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_fans)
                holder.friendView.text = ScreenUtils2.getString(R.string.garvinia_user_relation_fans)
            } else {
                holder.fansLayout.visibility = View.GONE
                holder.friendLayout.visibility = View.GONE
            }
        }
        // A user with no honor or no level icon has the view hidden, so the slot does not keep an
        // icon from a previous row.
        val levelIcon: ImageModel? = user.getUserHonor()?.getLevelIcon()
        if (levelIcon == null) {
            holder.honorView.visibility = View.GONE
        } else {
            holder.honorView.visibility = View.VISIBLE
            ImageLoader.showModelHS(holder.honorView, levelIcon)
        }

        // A new debounced listener is set on every bind, so the click handler always receives the
        // user, holder and item of the current binding.
        holder.inviteButton.setOnClickListener(
            debounceClick(
                onClick = InviteClickHandler(
                    user,
                    this,
                    holder,
                    playerInfo
                )
            )
        )
        // modifyTime is multiplied by 1000 before formatting; for example, 1,700,000,000 becomes
        // 1,700,000,000,000.
        holder.timeView.text =
            TimeUtils2.formatTimeAgo(ScreenUtils2.getContext(), playerInfo.modifyTime * 1000)
        holder.distanceView.text = playerInfo.distance
        // An empty or null distance hides the text, its icon and the gap together; the gap shows
        // only in accept mode when a distance exists.
        if (TextUtils.isEmpty(playerInfo.distance)) {
            holder.distanceView.visibility = View.GONE
            holder.distanceIcon.visibility = View.GONE
            holder.gapView.visibility = View.GONE
        } else {
            holder.distanceView.visibility = View.VISIBLE
            holder.distanceIcon.visibility = View.VISIBLE
            if (listType == 0) {
                holder.gapView.visibility = View.VISIBLE
            } else {
                holder.gapView.visibility = View.GONE
            }
        }
        if (listType == 0) {
            // Both flags become true only in the final branch, so the pass-show log fires just for
            // rows whose button is the red accept button.
            var shouldLog: Boolean = false
            var shouldAllowOnCamera: Boolean = false
            holder.timeView.visibility = View.VISIBLE
            // acceptReady is checked before expiry, so a ready row shows the ready label even when
            // its waiting info has expired.
            if (playerInfo.acceptReady) {
                holder.inviteButton.text =
                    ScreenUtils2.getString(R.string.garvinia_live_interact_accept_ready)
                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            } else if (playerInfo.waitingInfo?.hasExpired == true
                    && OptGroupSettings.isAnchorOptEnabled()) {
                holder.inviteButton.text = ScreenUtils2.getString(R.string.garvinia_interact_has_expired)
                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            } else {
                holder.inviteButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_accept)
                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                shouldLog = true
                shouldAllowOnCamera = true
            }

            if (shouldLog) {
                // Logging happens at bind time, so the same user is logged again each time the row
                // is rebound while scrolling.
                AudienceConnectionLogger.logPassShow(user.id, shouldAllowOnCamera, playerInfo.waitingInfo?.applyReason, "list", hasPermission)
            }
        } else {
            holder.timeView.visibility = View.GONE
            // In invite mode the time view is hidden, and inviteReady alone picks between the grey
            // ready button and the red invite button.
            if (playerInfo.inviteReady) {
                holder.inviteButton.text =
                    ScreenUtils2.getString(R.string.garvinia_live_interact_invite_ready)
                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            } else {
                holder.inviteButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_invite)
                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
            }

            // This tracking call runs on every invite-mode bind, whatever state the button ends up
            // in.
            LiveTrackReporter.reportInviteeStatus(false, playerInfo.user.id, playerInfo.isLiving, playerInfo.inviteReady, playerInfo.user.isFollowing)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
