/*
 * Binds each row of the voice-link apply and invite lists. A `SeatViewHolder` is built from an
 * inflated layout, then filled from a `LinkPlayerInfo`: nickname, avatar, gender, badges, relation
 * tag, distance, songs and a team-fight label, plus an accept or invite button wired to a click
 * handler. `mode` picks which branches run. The invite list also reports each invitee once, and
 * the apply list shows an order number and can log a pass-show event. Each step sits behind a
 * `PatchProxy` check and runs only when that check reports unsupported. The steps run in a fixed
 * order, so later song and team-fight steps override visibility set earlier.
 */
package g.a.a.b.a.x.v2.audiotalk

import app.prefs.LiveSettingKeys2
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import live.privilege.chat.service.DialogManager
import app.interact.teamfight.FeatureSwitch
import live.teamfight.isRedTeam
import app.sytato.platform.model.LinkPlayerInfo
import app.live.chatroom.listener.FastMatchSettings
import app.live.interact.invite.InviteCallback
import app.live.linkstats.LiveTrackReporter
import app.live.guest.connection.log.AudienceConnectionLogger
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.common.image.ImageLoader
import app.prefs.LivePluginProperties
import app.ui.util.BadgeRenderer
import app.ui.util.debounceClick

import u.a.a.c

/**
 * 语音连麦申请/邀请列表的 item 绑定
 *
 */
// mode 0: 申请列表, 1: 邀请列表
class AudioTalkListAdapter(val callback: InviteCallback, val mode: Int) : c<LinkPlayerInfo, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds the view holder for a row. When the proxy reports support, its result is returned as
     * a `SeatViewHolder` and nothing is inflated. Otherwise the item layout is inflated
     * unattached, and the adapter's `mode` and `callback` are handed to the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        var proxy = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 26005)
        return if (proxy.isSupported) {
            proxy.result as SeatViewHolder
        } else {
            // The last argument is false because the `RecyclerView` attaches the row view itself.
            val itemView = inflater.inflate(R.layout.garvinia_item_interact_audio_talk_list, parent, false)
            SeatViewHolder(itemView, mode, callback)
        }
    }

    /**
     * Fills one row in a fixed order. The order is: the one-time invite report, then the user
     * block (name, avatar, reason, gender, badges, relation, distance, button), then songs, then
     * the team-fight label. Later steps read or override visibility set by earlier ones, so moving
     * a block changes what is shown.
     */
    override fun a(holder: RecyclerView.ViewHolder, item: LinkPlayerInfo) {
        // `c` only ever returns a `SeatViewHolder` (both branches cast to it), so this cast holds
        // for holders made there; any other holder type throws `ClassCastException`.
        holder as SeatViewHolder
        if (!PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 26006).isSupported) {
            // Only the invite list (mode 1) reports, and only for items whose `linkType` is 1.
            if (mode == 1 && item.linkType == 1) {
                // The `inviteReported` flag lives on the item, not the holder. Rebinding the same
                // item, for example after scrolling back, does not report again, while a new item
                // instance reports once.
                if (!item.inviteReported) {
                    LiveTrackReporter.reportInviteeStatus(true, item.user.id, item.isLiving, item.inviteReady, item.user.isFollowing)
                    item.inviteReported = true
                }
            }
            if (!PatchProxy.proxy(arrayOf<Any>(item), holder, SeatViewHolder.changeQuickRedirect, false, 26010).isSupported) {
                // Hidden (8 is `View.GONE`) at the start of each bind; only the apply-list branch
                // below can show it again.
                holder.num?.setVisibility(8)
                val user = item.user
                // With a null user, the whole block is skipped, so name, badges, relation,
                // distance and the button keep whatever the recycled holder last showed.
                if (user != null) {
                    holder.userNickName.text = user.nickName
                    ImageLoader.showModel(holder.userAvatar, user.avatarThumb)
                    holder.userAvatar.setOnClickListener(
                            debounceClick(onClick = ProfileClickListener(user))
                    )
                    // The `run` block lets `return@run` skip the fallback visibility code once an
                    // apply reason has been shown.
                    run {
                        // An apply reason is shown only in the apply list (mode 0), in an interact
                        // scene, and when `FastMatchSettings` allows it for the holder's room.
                        if (holder.isInteractScene && FastMatchSettings.shouldShowApplyReason(holder.room) && holder.mode == 0) {
                            val waitingInfo = item.waitingInfo
                            // The result is null when `waitingInfo` or `applyReason` is null, and
                            // true for an empty reason. Only a non-empty reason yields false, so
                            // null and empty both fall through to the fallback.
                            val isNullOrEmpty = ( if (waitingInfo != null) waitingInfo.applyReason else null)?.isNullOrEmpty()
                            if (isNullOrEmpty == false) {
                                holder.applyReason.setVisibility(0)
                                // 4 is `View.INVISIBLE`, so the other-info area keeps its space
                                // while the reason shows in its place.
                                holder.otherInfosContainer.setVisibility(4)
                                holder.applyReason.text = ScreenUtils2.getFormattedString(
                                        R.string.garvinia_interact_reason,
                                        item.waitingInfo!!.applyReason
                                )
                                return@run
                            }
                        }
                        // Fallback when no reason was shown: the reason view becomes invisible,
                        // and the other-info container is hidden only in the invite list when
                        // there is no distance. For example, mode 0 with an empty distance still
                        // shows the container.
                        holder.applyReason.setVisibility(4)
                        if ( TextUtils.isEmpty(item.distance) && holder.mode == 1
                        ) {
                            holder.otherInfosContainer.setVisibility(4)
                        } else {
                            holder.otherInfosContainer.setVisibility(0)
                        }
                    }
                    // Gender 1 and 2 show the male and female icons; any other value hides the
                    // icon (8 is `View.GONE`).
                    when (user.gender) {
                        1 -> {
                            holder.genderImg.setVisibility(0)
                            holder.genderImg.setImageResource(R.drawable.garvinia_gender_male_icon)
                        }
                        2 -> {
                            holder.genderImg.setVisibility(0)
                            holder.genderImg.setImageResource(R.drawable.garvinia_gender_female_icon)
                        }
                        else -> holder.genderImg.setVisibility(8)
                    }
                    if (!PatchProxy.proxy(arrayOf<Any>(user), holder, SeatViewHolder.changeQuickRedirect, false, 26017).isSupported) {
                        // Only the first badge whose `imageType` is 23 is shown in `listPosition`;
                        // with no such badge or a null list, the view is hidden.
                        val imageModel = user.badgeImageListV2?.firstOrNull { it.imageType == 23 }
                        if (null == imageModel) {
                            holder.listPosition.setVisibility(8)
                        } else {
                            ImageLoader.showModelHS(holder.listPosition, imageModel)
                            holder.listPosition.setVisibility(0)
                        }
                    }
                    if (!PatchProxy.proxy(arrayOf<Any>(user), holder, SeatViewHolder.changeQuickRedirect, false, 26018).isSupported) {
                        val model = user.userHonor?.levelIcon
                        if (null == model) {
                            holder.levelSmallBadge.setVisibility(8)
                            holder.emptyText = ""
                        } else {
                            holder.levelSmallBadge.setVisibility(0)
                            ImageLoader.showModelHS(holder.levelSmallBadge, model)
                            // emptyText takes the honor level and is later passed to the pass-show
                            // log. It is cleared when no level icon exists, so a recycled holder
                            // does not keep the previous user's level.
                            holder.emptyText = user.userHonor!!.level.toString()
                        }
                    }
                    // Relation tag for the invite list. Each branch sets both `fansLayout` and
                    // `relationText` visibility, and the final else hides both, so no stale tag
                    // survives recycling.
                    if (holder.mode == 1) {
                        if (!PatchProxy.proxy(arrayOf<Any>(user), holder, SeatViewHolder.changeQuickRedirect, false, 26013).isSupported) {
                            val profile = DialogManager.getInstance()?.buildProfile(user)
                            val data = profile?.current
                            val fansImageModel = data?.badgeImage
                            // `when` takes the first matching branch. Status 2 wins even when a
                            // fan badge exists, and a fan badge wins over statuses 3 and 1. So a
                            // user with status 3 and a badge shows the badge, not the fans text.
                            when {
                                user.followInfo != null
                                        && user.followInfo.followStatus == 2.toLong() -> {
                                    holder.fansLayout.visibility = View.GONE
                                    holder.relationText.visibility = View.VISIBLE
                                    holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_friends)
                                    holder.relationText.setTextColor(
                                            ScreenUtils2.getColor3(R.color.garvinia_white)
                                    )
                                    holder.relationText.setPadding(
                                            ScreenUtils2.dpToPx(6f).toInt(),
                                            0,
                                            ScreenUtils2.dpToPx(6f).toInt(),
                                            0
                                    )
                                    holder.relationText.setText(
                                            ScreenUtils2.getString(R.string.garvinia_user_relation_friends)
                                    )
                                }
                                // `fansImageModel` comes from `data?.badgeImage`, so a non-null
                                // badge means `data` is non-null and the `data!!` below cannot
                                // throw.
                                fansImageModel != null -> {
                                    holder.fansLayout.visibility = View.VISIBLE
                                    holder.relationText.visibility = View.GONE
                                    // Badges of `imageType` 50 widen `fansLayout` to 59dp; the
                                    // width is written back through `layoutParams` so the layout
                                    // picks it up.
                                    if (fansImageModel.imageType == 50) {
                                        holder.fansLayout.apply {
                                            val params = layoutParams
                                            if (params != null) {
                                                params.width = ScreenUtils2.dpToPxInt(59F)
                                                layoutParams = params
                                            }
                                        }
                                    }
                                    ImageLoader.showModelHS(holder.fansIcon, fansImageModel)
                                    // The left margin is derived from the club name text before
                                    // that same text is set on the view.
                                    holder.fansName.setLayoutMarginLeft(BadgeRenderer.centerTextX(holder.fansName, data!!.clubName))
                                    holder.fansName.text = data.clubName
                                }
                                user.followInfo != null
                                        && user.followInfo.followStatus == 3.toLong() -> {
                                    holder.fansLayout.visibility = View.GONE
                                    holder.relationText.visibility = View.VISIBLE
                                    holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_fans)
                                    holder.relationText.setTextColor(
                                            ScreenUtils2.getColor3(R.color.garvinia_white)
                                    )
                                    holder.relationText.setPadding(
                                            ScreenUtils2.dpToPx(6f).toInt(),
                                            0,
                                            ScreenUtils2.dpToPx(6f).toInt(),
                                            0
                                    )
                                    holder.relationText.setText(
                                            ScreenUtils2.getString(R.string.garvinia_user_relation_fans)
                                    )
                                }
                                user.followInfo != null
                                        && user.followInfo.followStatus == 1.toLong() -> {
                                    holder.fansLayout.visibility = View.GONE
                                    holder.relationText.visibility = View.VISIBLE
                                    holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_round8_color_161823)
                                    holder.relationText.setTextColor(Color.parseColor("#66161823"))
                                    holder.relationText.setPadding(
                                            ScreenUtils2.dpToPx(3f).toInt(),
                                            0,
                                            ScreenUtils2.dpToPx(3f).toInt(),
                                            0
                                    )
                                    holder.relationText.setText(
                                            ScreenUtils2.getString(R.string.garvinia_user_relation_follow)
                                    )
                                }
                                else -> {
                                    // No status matched and there is no fan badge, so the row
                                    // shows no relation tag at all.
                                    holder.fansLayout.visibility = View.GONE
                                    holder.relationText.visibility = View.GONE
                                }
                            }
                        }
                    } else if (!PatchProxy.proxy(arrayOf<Any>(user), holder, SeatViewHolder.changeQuickRedirect, false, 26012).isSupported) {
                        // Both views are hidden first, so this `when` needs no else: a row with no
                        // match simply keeps both hidden.
                        holder.relationText.visibility = View.GONE
                        holder.fansLayout.visibility = View.GONE
                        val profile = DialogManager.getInstance()?.buildProfile(user)
                        val data = profile?.current
                        val fansImageModel = data?.badgeImage
                        // In the apply list the order differs from the invite list: status 1 is
                        // checked before status 3. The friends branch sets its own background,
                        // text color and padding.
                        when {
                            user.followInfo != null
                                    && user.followInfo.followStatus == 2.toLong() -> {
                                holder.relationText.visibility = View.VISIBLE
                                holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_friends)
                                holder.relationText.setTextColor(
                                        ScreenUtils2.getColor3(R.color.garvinia_white)
                                )
                                holder.relationText.setPadding(
                                        ScreenUtils2.dpToPx(6f).toInt(),
                                        0,
                                        ScreenUtils2.dpToPx(6f).toInt(),
                                        0
                                )
                                holder.relationText.setText(
                                        ScreenUtils2.getString(R.string.garvinia_user_relation_friends)
                                )
                            }
                            // The badge branch only shows `fansLayout`; `relationText` stays
                            // hidden from the reset above. `data!!` holds for the same reason as
                            // in the invite list.
                            fansImageModel != null -> {
                                holder.fansLayout.visibility = View.VISIBLE
                                if (fansImageModel.imageType == 50) {
                                    holder.fansLayout.apply {
                                        val params = layoutParams
                                        if (params != null) {
                                            params.width = ScreenUtils2.dpToPxInt(59F)
                                            layoutParams = params
                                        }
                                    }
                                }
                                ImageLoader.showModelHS(holder.fansIcon, fansImageModel)
                                holder.fansName.setLayoutMarginLeft(BadgeRenderer.centerTextX(holder.fansName, data!!.clubName))
                                holder.fansName.text = data.clubName
                            }
                            user.followInfo != null
                                    && user.followInfo.followStatus == 1.toLong() -> {
                                holder.relationText.visibility = View.VISIBLE
                                holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_round8_color_161823)
                                holder.relationText.setTextColor(Color.parseColor("#66161823"))
                                holder.relationText.setPadding(
                                        ScreenUtils2.dpToPx(3f).toInt(),
                                        0,
                                        ScreenUtils2.dpToPx(3f).toInt(),
                                        0
                                )
                                holder.relationText.setText(
                                        ScreenUtils2.getString(R.string.garvinia_user_relation_follow)
                                )
                            }
                            user.followInfo != null
                                    && user.followInfo.followStatus == 3.toLong() -> {
                                holder.relationText.visibility = View.VISIBLE
                                holder.relationText.setBackgroundResource(R.drawable.garvinia_bg_audio_talk_list_fans)
                                holder.relationText.setTextColor(
                                        ScreenUtils2.getColor3(R.color.garvinia_white)
                                )
                                holder.relationText.setText(
                                        ScreenUtils2.getString(R.string.garvinia_user_relation_fans)
                                )
                            }
                        }
                    }
                    // The text is set even when the views are hidden below, so the field always
                    // matches the current item.
                    holder.distance.text = item.distance
                    // Distance, location icon and gap are hidden together when the distance is
                    // empty or `listType` is 4. Otherwise the distance and location show, and the
                    // gap shows only in the apply list.
                    if (TextUtils.isEmpty(item.distance) || item.listType == 4) {
                        holder.distance.visibility = View.GONE
                        holder.location.visibility = View.GONE
                        holder.gap.visibility = View.GONE
                    } else {
                        holder.distance.visibility = View.VISIBLE
                        holder.location.visibility = View.VISIBLE
                        if (holder.mode == 0) {
                            holder.gap.visibility = View.VISIBLE
                        } else {
                            holder.gap.visibility = View.GONE
                        }
                    }
                    // Apply-list button and order number. The `AUDIO_TALK_NEED_VERIFY` setting
                    // picks exactly one of them: true hides the number and shows the accept
                    // button, false does the reverse.
                    if (holder.mode == 0) {
                        holder.orderInfoContainer.setVisibility(0)
                        holder.num?.setVisibility(
                                if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value as Boolean) 8 else 0)
                        // Text is set only when the number is visible (0). The shown value is
                        // `adapterPosition + 1` while that is below `mMaxItems`, else "99+". For
                        // example, position 4 shows "5" if `mMaxItems` is above 5, and "99+" if
                        // `mMaxItems` is 5 or less.
                        holder.num?.takeIf { it.visibility == 0 }?.setText(
                                if (holder.adapterPosition + 1 < holder.mMaxItems) (holder.adapterPosition + 1).toString() else "99+")
                        holder.permitButton.setVisibility(
                                if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value as Boolean) 0 else 8)
                        // `acceptReady` picks the grey ready label and suppresses the log;
                        // otherwise the red accept label is used and the log flag is true.
                        val showApplyLog = if (item.acceptReady) {
                            holder.permitButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_accept_ready)
                            holder.permitButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
                            false
                        } else {
                            holder.permitButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_accept)
                            holder.permitButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                            true
                        }
                        // A new debounced handler is set on every bind, so clicks act on the item
                        // bound last, not on an earlier one.
                        holder.permitButton.setOnClickListener(
                                debounceClick(onClick = ApplyClickHandler(holder, item))
                        )
                        // Logs only rows that still need accepting. `emptyText` was just set from
                        // the user's honor level above, so the level step must stay before this
                        // call.
                        if (showApplyLog) {
                            AudienceConnectionLogger.logPassShow(
                                    user.id, showApplyLog, item.waitingInfo?.applyReason, "list", holder.selected, item.remark ?: "", item.relationship, holder.nullText, holder.emptyText
                            )
                        }
                    } else {
                        // Invite list: no order number area. The button shows the ready label in
                        // grey when `inviteReady`, else the invite label in red, and clicks go to
                        // an `InviteClickHandler` for this item.
                        holder.orderInfoContainer.setVisibility(8)
                        if (item.inviteReady) {
                            holder.permitButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_invite_ready)
                            holder.permitButton.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
                        } else {
                            holder.permitButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_invite)
                            holder.permitButton.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                        }
                        holder.permitButton.setOnClickListener(
                                debounceClick(onClick = InviteClickHandler(holder, item))
                        )
                    }
                }
                // Runs even when the user is null, and after the reason step, whose `applyReason`
                // visibility it reads.
                val songs = item.songs
                // Songs replace the other-info area only when the apply reason is not visible (0),
                // so a shown reason always takes priority over songs.
                if (!songs.isNullOrEmpty() && holder.applyReason.getVisibility() != 0) {
                    holder.otherInfosContainer.setVisibility(4)
                    holder.ktvSongInfoContainer.setVisibility(0)
                    // The `!!` holds because the check above excludes null and empty lists. With
                    // one song the suffix is hidden; with 3 songs the suffix string is formatted
                    // with 3. In both cases the first song's title is shown.
                    if (songs!!.size == 1) {
                        holder.songSuffix.setVisibility(8)
                    } else {
                        holder.songSuffix.text = ScreenUtils2.getFormattedString(R.string.garvinia_live_ktv_apply_list_song_suffix, songs!!.size)
                        holder.songSuffix.setVisibility(0)
                    }
                    holder.songInfo.setText(songs!![0].title)
                    // Only `listType` 2 changes the `userFromType` background; other types leave
                    // it as it is.
                    if (item.listType == 2) {
                        holder.userFromType.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_icon_ktv_apply_list_song))
                    }
                } else {
                    holder.ktvSongInfoContainer.setVisibility(8)
                }
                // Hidden on every bind so a recycled row never keeps a previous team label; only
                // the block below shows it again.
                holder.teamFightInfo.setVisibility(8)
                // The team label appears only in the apply list, in an interact scene, with the
                // team-fight switch on, and for a `teamFightInfo` whose `teamId` is not 0.
                if (holder.mode == 0
                        && holder.isInteractScene
                        && FeatureSwitch.teamFightSwitch.isEnabled()
                ) {
                    // Overrides earlier steps: the other-info area is shown again, while songs,
                    // reason, distance and location are hidden and the gap is forced visible.
                    if (item.teamFightInfo != null && item.teamFightInfo!!.teamId != 0L) {
                        holder.otherInfosContainer.setVisibility(0)
                        holder.ktvSongInfoContainer.setVisibility(8)
                        holder.applyReason.setVisibility(8)
                        holder.distance.setVisibility(8)
                        holder.location.setVisibility(8)
                        holder.gap.setVisibility(0)
                        holder.teamFightInfo.setVisibility(0)
                        // `== true` turns a null `teamFightInfo` into false, so a missing team
                        // falls back to the blue string and its color.
                        val isRedTeam = item.teamFightInfo?.let { it.isRedTeam() } == true
                        // The red-team color is used when `isRedTeam` is true, the other color
                        // otherwise. The same flag picks the team name string appended below.
                        val color = Color.parseColor(if (isRedTeam) "#FE2C55" else "#27A4FF")
                        val span = SpannableStringBuilder()
                        span.append(ScreenUtils2.getString(R.string.garvinia_team_fight_apply_join_team))
                        span.append(ScreenUtils2.getString(
                                if (isRedTeam) R.string.garvinia_team_fight_red_team else R.string.garvinia_team_fight_blue_team))
                        // Colors only the characters at indexes 4 and 5 of the joined join-text
                        // and team-name string, whatever the two string resources contain.
                        span.setSpan(ForegroundColorSpan(color), 4, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        holder.teamFightInfo.text = span
                    }
                }
            }
        }
    }
}
