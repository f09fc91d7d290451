/*
 * Binds LinkPlayerInfo items into list rows held by UserItemViewHolder. c inflates each row and
 * passes along the adapter's viewType and callback. a first reports an invitee's status once per
 * item in the audio guest list, then calls onBind. onBind branches on holder.mode: mode 0 rows get
 * the apply reason, a position number, an accept button, a team-fight label and an exposure log,
 * while other modes get an invite button and a follow-relation label. The badge and relation
 * helpers write into the same holder, and showHonorLevelBadge must run before the exposure log
 * because it sets holder.extraText, which the log sends.
 */
package app.live.ktv.guest

import app.prefs.LiveSettingKeys2
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.TimeUtils2
import app.common.util.setLayoutMarginLeft
import app.common.util.setVisibilityGone
import app.interact.teamfight.FeatureSwitch
import live.teamfight.isRedTeam
import app.live.chatroom.listener.FastMatchSettings
import app.live.guest.connection.log.AudienceConnectionLogger
import app.live.interact.invite.InviteCallback
import app.live.linkstats.LiveTrackReporter
import app.sytato.platform.model.LinkPlayerInfo
import app.prefs.LivePluginProperties
import app.ui.util.BadgeRenderer
import app.ui.util.debounceClick
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.privilege.chat.service.DialogManager
import u.a.a.c

/**
 * List adapter whose rows are built by c and filled by a. Any PatchProxy call that reports
 * isSupported replaces the body of the method that made it.
 */
class TalkListAdapter(
    @JvmField val callback: InviteCallback,
    @JvmField val viewType: Int
) : c<LinkPlayerInfo, RecyclerView.ViewHolder>() {
    /**
     * Binds one item to its row: reports the invitee status if needed, then delegates all view
     * work to onBind.
     */
    override fun a(holder: RecyclerView.ViewHolder, item: LinkPlayerInfo) {
        if (PatchProxy.proxy(
                arrayOf(holder, item),
                this,
                changeQuickRedirect,
                false,
                21318
            ).isSupported
        ) {
            return
        }
        // Holders come from c, which builds UserItemViewHolder unless the proxy supplies the
        // result, so the cast relies on that type.
        val userHolder = holder as UserItemViewHolder
        val linkPlayerInfo: LinkPlayerInfo = item

        if (viewType == AUDIO_GUEST_LIST) {
            // The report needs viewType 1, linkStatus 1, a non-null user and an unset
            // inviteReported. Setting the flag afterwards means rebinding the same item, for
            // example after scrolling back, sends nothing more.
            if (linkPlayerInfo.linkStatus == 1 && linkPlayerInfo.user != null && linkPlayerInfo.inviteReported.not()) {
                LiveTrackReporter.reportInviteeStatus(
                    false, linkPlayerInfo.user.id,
                    linkPlayerInfo.isLiving, linkPlayerInfo.invited, linkPlayerInfo.user.isFollowing
                )
                linkPlayerInfo.inviteReported = true
            }

        }
        // The status report happens before the view is bound and is skipped for items whose
        // user is null, which onBind also skips.
        onBind(userHolder, linkPlayerInfo)
    }

    /**
     * Creates a row holder. When the proxy handles the call, its result is cast and returned
     * instead of a newly inflated view.
     */
    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            21319
        )
        return if (proxy.isSupported) {
            proxy.result as UserItemViewHolder
        } else UserItemViewHolder(
            inflater.inflate(R.layout.garvinia_item_interact_video_talk_list, parent, false),
            viewType, callback
        )
    }

    /**
     * Fills every part of a row from one player. A recycled holder still shows its previous
     * player, so most views get their visibility set on every path below.
     */
    @Suppress("FoldInitializerAndIfToElvis")
    private fun onBind(holder: UserItemViewHolder, player: LinkPlayerInfo) {
        if (PatchProxy.proxy(
                arrayOf(player),
                holder,
                UserItemViewHolder.changeQuickRedirect,
                false,
                21322
            ).isSupported
        ) {
            return
        }
        val user = player.user
        // A row with no user hides whatever the recycled holder last showed, because nothing below
        // runs.
        if (user == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        holder.nameView.text = user.nickName
        ImageLoader.showModel(holder.avatar, user.avatarThumb)
        holder.avatar.setOnClickListener(debounceClick {
            ShowLiveProfileTask(user).schedule()
        })

        // The apply-reason slot is only used when the setting allows it for holder.room and the
        // row is in mode 0. Otherwise the reason is hidden and the info container depends on
        // distance and mode.
        if (FastMatchSettings.shouldShowApplyReason(holder.room) && holder.mode == 0) {
            // 申请理由
            if (player.waitingInfo?.applyReason.isNullOrEmpty().not()) {
                // The reason and the info container swap places. INVISIBLE keeps the container's
                // space in the layout. waitingInfo is non-null here, since the check above found a
                // non-empty reason.
                holder.applyReasonView.visibility = View.VISIBLE
                holder.otherInfoContainer.visibility = View.INVISIBLE
                holder.applyReasonView.text = ResUtil.getFormattedString(
                    R.string.garvinia_interact_reason,
                    player.waitingInfo!!.applyReason
                )
            } else {
                holder.applyReasonView.visibility = View.INVISIBLE
                if (player.distance.isNullOrEmpty() && holder.mode == 1) {
                    holder.otherInfoContainer.visibility = View.INVISIBLE
                } else {
                    holder.otherInfoContainer.visibility = View.VISIBLE
                }
            }

        } else {
            holder.applyReasonView.visibility = View.INVISIBLE
            // In mode 1 an empty or null distance leaves nothing to show in the container, so it
            // is hidden. In every other case it stays visible.
            if (player.distance.isNullOrEmpty() && holder.mode == 1) {
                holder.otherInfoContainer.visibility = View.INVISIBLE
            } else {
                holder.otherInfoContainer.visibility = View.VISIBLE
            }
        }

        // Only mode 1 hides the number here. Mode 0 sets it again further down.
        if (holder.mode == 1) {
            holder.numView.setVisibilityGone()
        }
        // Gender 1 selects the male icon and 2 the female icon; any other value, including 0,
        // removes the icon.
        if (user.gender == 1) {
            holder.genderIcon.visibility = View.VISIBLE
            holder.genderIcon.setImageResource(R.drawable.garvinia_gender_male_icon)
        } else if (user.gender == 2) {
            holder.genderIcon.visibility = View.VISIBLE
            holder.genderIcon.setImageResource(R.drawable.garvinia_gender_female_icon)
        } else {
            holder.genderIcon.visibility = View.GONE
        }
        // showHonorLevelBadge sets holder.extraText, which logPassShow reads later in this method,
        // so this call must stay ahead of the logging.
        showUserIdentityBadge(holder, user)
        showHonorLevelBadge(holder, user)
        // Mode 1 uses the follow-relation variant, which shows or hides both views in every
        // branch. Other modes use showRelationInfo.
        if (holder.mode == 1) {
            showFollowRelation(holder, user)
        } else {
            showRelationInfo(holder, user)
        }
        // The click acts on the player bound at bind time: mode 0 invites, any other mode removes
        // the invitation. A null listener ignores the click.
        holder.actionButton.setOnClickListener(debounceClick {
            if (holder.mode == 0) holder.listener?.onInvited(player) else holder.listener?.onInviteRemoved(player)
        })
        // modifyTime is multiplied by 1000 before formatting; for example, 1500 becomes 1500000.
        holder.timeView.text = TimeUtils2.formatTimeAgo(
            ResUtil.context,
            player.modifyTime * 1000
        )
        holder.distanceView.text = player.distance
        // With no distance, the distance text, location icon and gap all collapse. With a
        // distance, the gap appears only in mode 0.
        if (player.distance.isNullOrEmpty()) {
            holder.distanceView.visibility = View.GONE
            holder.locationIcon.visibility = View.GONE
            holder.gapView.visibility = View.GONE
        } else {
            holder.distanceView.visibility = View.VISIBLE
            holder.locationIcon.visibility = View.VISIBLE
            if (holder.mode == 0) {
                holder.gapView.visibility = View.VISIBLE
            } else {
                holder.gapView.visibility = View.GONE
            }
        }

        if (holder.mode == 0) {
            holder.timeView.visibility = View.VISIBLE
            // VIDEO_TALK_NEED_VERIFY must hold a Boolean, or the cast throws. When it is true, the
            // number is hidden and the accept button is shown; when it is false, the reverse.
            holder.numView.visibility =
                if (LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.value as Boolean) View.GONE else View.VISIBLE
            if (holder.numView != null && holder.numView.visibility == View.VISIBLE) {
                // Numbers are one-based. If limit were 100, position 4 would show "5", and
                // position 99 would give 100, which is not below 100, so it shows "99+".
                holder.numView.text =
                    if (holder.adapterPosition + 1 < holder.limit) Integer.toString(holder.adapterPosition + 1) else "99+"
            }
            holder.actionButton.visibility =
                if (LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.value as Boolean) View.VISIBLE else View.GONE
            // status marks whether this row counts as an accept-button exposure. It stays 0 when
            // the player is already acceptReady, so those rows are never logged.
            var isInvite = false
            var status = 0
            // acceptReady shows the grey "ready" button. Otherwise the red accept button is shown,
            // and isInvite and status are both set.
            if (player.acceptReady) {
                holder.actionButton.text = ResUtil.getString(R.string.garvinia_live_interact_accept_ready)
                holder.actionButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            } else {
                holder.actionButton.text = ResUtil.getString(R.string.garvinia_live_interact_accept)
                holder.actionButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                isInvite = true
                status = 1
            }
            // 团战申请加入的队伍
            holder.teamFightInfoView.visibility = View.GONE
            // When teamFightSwitch is off, or the player has no teamFightInfo or has teamId 0, the
            // label stays hidden from the reset above.
            if (FeatureSwitch.teamFightSwitch.isEnabled()) {
                player.teamFightInfo?.let {
                    // A team overrides the layout chosen earlier in this method: the container is
                    // shown, the reason, distance and location icon are hidden, and the gap is
                    // shown even if distance was empty.
                    if (it.teamId != 0L) {
                        holder.otherInfoContainer.visibility = View.VISIBLE
                        holder.applyReasonView.visibility = View.GONE
                        holder.distanceView.visibility = View.GONE
                        holder.locationIcon.visibility = View.GONE
                        holder.gapView.visibility = View.VISIBLE
                        holder.teamFightInfoView.visibility = View.VISIBLE
                        // If teamFightInfo is null here, the value falls back to false, which
                        // means the blue colour and blue-team text.
                        val isRed = player.teamFightInfo?.let {
                            it.isRedTeam()
                        } ?: false
                        val teamColorStr = if (isRed) "#FE2C55" else "#27A4FF"
                        val teamColor = Color.parseColor(teamColorStr)
                        val textSuffix = if (isRed) {
                            ResUtil.getString(R.string.garvinia_team_fight_red_team)
                        } else {
                            ResUtil.getString(R.string.garvinia_team_fight_blue_team)
                        }
                        val builder = SpannableStringBuilder().apply {
                            append(ResUtil.getString(R.string.garvinia_team_fight_apply_join_team))
                            append(textSuffix)
                            // The colour covers character indices 4 and 5 of the joined text. The
                            // combined string must have at least 6 characters, or setSpan throws.
                            setSpan(
                                ForegroundColorSpan(teamColor),
                                4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        holder.teamFightInfoView.text = builder
                    }
                }
            }

            // status is non-zero only on the accept path above, so every logged call has isInvite
            // true and source "list".
            if (status != 0) {
                AudienceConnectionLogger.logPassShow(
                    user.id,
                    isInvite,
                    player.waitingInfo?.applyReason,
                    "list",
                    holder.enabled,
                    player.fanTicket.toString(),
                    player.relationship,
                    player.topR,
                    holder.extraText
                )
            }

        } else {
            // Other modes never show the time. The button reflects invited: a grey "invited"
            // state, or a red invite action.
            holder.timeView.visibility = View.GONE
            if (player.invited) {
                holder.actionButton.text = ResUtil.getString(R.string.garvinia_live_interact_invite_ready)
                holder.actionButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            } else {
                holder.actionButton.text = ResUtil.getString(R.string.garvinia_live_interact_invite)
                holder.actionButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
            }
        }
    }

    /**
     * Shows at most one relation view on rows that are not mode 1. Both views are hidden first, so
     * a user matching no branch shows neither.
     */
    private fun showRelationInfo(holder: UserItemViewHolder, user: User) {
        if (PatchProxy.proxy(arrayOf(user), holder, UserItemViewHolder.changeQuickRedirect, false, 21323).isSupported) return
        holder.friendView.visibility = View.GONE
        holder.fansLayout.visibility = View.GONE

        // A null DialogManager instance or profile leaves badgeImage null, and the code falls
        // through to the follow checks.
        val viewContract = DialogManager.getInstance()
        val profile = viewContract?.buildProfile(user)
        val badgeImage = profile?.current?.badgeImage

        // The order gives priority: friends (2), then the fan-club badge, then follow (1), then
        // fans (3). Each relation branch sets the whole tvFriend style, so a recycled row keeps
        // none of an earlier one.
        if (user.followInfo?.followStatus == 2L) {
            holder.friendView.visibility = View.VISIBLE
            holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_friends)
            holder.friendView.setTextColor(ResUtil.getColor(R.color.garvinia_white))
            holder.friendView.setPadding(ResUtil.dpToPx(6f).toInt(), 0, ResUtil.dpToPx(6f).toInt(), 0)
            holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_friends)
        } else if (badgeImage != null) {
            holder.fansLayout.visibility = View.VISIBLE

            // 粉丝团徽章类型为50时加宽布局
            if (badgeImage.imageType == 50) {
                val uiLayoutParams = holder.fansLayout?.layoutParams
                if (uiLayoutParams != null) {
                    uiLayoutParams.width = ResUtil.dpToPxInt(59f)
                    holder.fansLayout?.layoutParams = uiLayoutParams
                }
            }
            ImageLoader.showModelHS(holder.fansIcon, badgeImage)
            val shortName = profile?.current?.clubName
            // The left margin is computed from the club name before the text is set, so the name
            // is centred on the badge.
            holder.fansCountView.setLayoutMarginLeft(
                BadgeRenderer.centerTextX(
                    holder.fansCountView,
                    shortName
                )
            )
            holder.fansCountView.text = shortName
        } else if (user.followInfo?.followStatus == 1L) {
            holder.friendView.visibility = View.VISIBLE
            holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_round8_color_161823)
            holder.friendView.setTextColor(Color.parseColor("#66161823"))
            holder.friendView.setPadding(ResUtil.dpToPx(3f).toInt(), 0, ResUtil.dpToPx(3f).toInt(), 0)
            holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_follow)
        } else if (user.followInfo?.followStatus == 3L) {
            holder.friendView.visibility = View.VISIBLE
            holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_fans)
            holder.friendView.setTextColor(ResUtil.getColor(R.color.garvinia_white))
            holder.friendView.setPadding(ResUtil.dpToPx(6f).toInt(), 0, ResUtil.dpToPx(6f).toInt(), 0)
            holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_fans)
        }
    }

    /**
     * Mode-1 relation view. The order is friends (2), then fan-club badge, then fans (3), then
     * follow (1). Each branch sets both fansLayout and friendView, so nothing carries over from a
     * recycled row.
     */
    private fun showFollowRelation(holder: UserItemViewHolder, user: User) {
        if (PatchProxy.proxy(arrayOf(user), holder, UserItemViewHolder.changeQuickRedirect, false, 21324).isSupported) return

        val viewContract = DialogManager.getInstance()
        val profile = viewContract?.buildProfile(user)
        val badgeImage = profile?.current?.badgeImage

        if (user.followInfo?.followStatus == 2L) {
            holder.fansLayout.visibility = View.GONE
            holder.friendView.visibility = View.VISIBLE
            holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_friends)
            holder.friendView.setTextColor(ResUtil.getColor(R.color.garvinia_white))
            holder.friendView.setPadding(ResUtil.dpToPx(6f).toInt(), 0, ResUtil.dpToPx(6f).toInt(), 0)
            holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_friends)
        } else if (badgeImage != null) {
            holder.fansLayout.visibility = View.VISIBLE
            holder.friendView.visibility = View.GONE

            // 粉丝团徽章类型为50时加宽布局
            if (badgeImage.imageType == 50) {
                val uiLayoutParams = holder.fansLayout?.layoutParams
                if (uiLayoutParams != null) {
                    uiLayoutParams.width = ResUtil.dpToPxInt(59f)
                    holder.fansLayout?.layoutParams = uiLayoutParams
                }
            }
            ImageLoader.showModelHS(holder.fansIcon, badgeImage)
            val shortName = profile?.current?.clubName
            holder.fansCountView.setLayoutMarginLeft(
                BadgeRenderer.centerTextX(
                    holder.fansCountView,
                    shortName
                )
            )
            holder.fansCountView.text = shortName
        } else {
            // followStatus holds one value, so checking 3 before 1 picks the same branch as the
            // reverse order would. Any other value, or null followInfo, hides both views.
            if (user.followInfo?.followStatus == 3L) {
                holder.fansLayout.visibility = View.GONE
                holder.friendView.visibility = View.VISIBLE
                holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_fans)
                holder.friendView.setTextColor(ResUtil.getColor(R.color.garvinia_white))
                holder.friendView.setPadding(ResUtil.dpToPx(6f).toInt(), 0, ResUtil.dpToPx(6f).toInt(), 0)
                holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_fans)
            } else if (user.followInfo?.followStatus == 1L) {
                holder.fansLayout.visibility = View.GONE
                holder.friendView.visibility = View.VISIBLE
                holder.friendView.setBackgroundResource(R.drawable.garvinia_bg_round8_color_161823)
                holder.friendView.setTextColor(Color.parseColor("#66161823"))
                holder.friendView.setPadding(ResUtil.dpToPx(3f).toInt(), 0, ResUtil.dpToPx(3f).toInt(), 0)
                holder.friendView.text = ResUtil.getString(R.string.garvinia_user_relation_follow)
            } else {
                holder.fansLayout.visibility = View.GONE
                holder.friendView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the first badge in badgeImageListV2 whose imageType is 23. A null list or no match
     * hides the position view.
     */
    private fun showUserIdentityBadge(holder: UserItemViewHolder, user: User) {
        if (PatchProxy.proxy(
                arrayOf(user),
                holder,
                UserItemViewHolder.changeQuickRedirect,
                false,
                21327
            ).isSupported
        ) {
            return
        }
        val positionIcon = user.badgeImageListV2?.firstOrNull {
            it.imageType == 23
        }
        if (positionIcon == null) {
            holder.positionView.visibility = View.GONE
        } else {
            // The image is loaded before the view is made visible, so it does not appear empty
            // first.
            ImageLoader.showModelHS(holder.positionView, positionIcon)
            holder.positionView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the honor level icon and records the value onBind later passes to logPassShow.
     */
    private fun showHonorLevelBadge(holder: UserItemViewHolder, user: User) {
        if (PatchProxy.proxy(
                arrayOf(user),
                holder,
                UserItemViewHolder.changeQuickRedirect,
                false,
                21328
            ).isSupported
        ) {
            return
        }
        val honorKing = user.userHonor
        //荣耀等级
        val honorKingIcon = honorKing?.levelIcon
        // A null userHonor or a null levelIcon both take this branch. extraText then holds the
        // literal text "null", not a null reference.
        if (honorKingIcon == null) {
            holder.honorIcon.visibility = View.GONE
            holder.extraText = "null"
        } else {
            holder.honorIcon.visibility = View.VISIBLE
            ImageLoader.showModelHS(holder.honorIcon, honorKingIcon)
            // extraText holds the level when an honor icon exists and its initial "null" text
            // otherwise; that value is passed to logPassShow.
            holder.extraText = user.userHonor.level.toString()
        }
    }

    companion object {
        /**
         * Read by a and c through PatchProxy. When it is null, the default passed here, those
         * methods keep their own bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The viewType value for which a sends invitee status reports.
         */
        const val AUDIO_GUEST_LIST = 1

    }
}
