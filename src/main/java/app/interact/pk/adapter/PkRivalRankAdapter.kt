/*
 * Binds PK rival rows: c inflates garvinia_item_pk_rival_rank into a PkRivalRankViewHolder that
 * holds the MicCallback and DataCenter, a fills that holder from a RankItem, and f clears it when
 * the row is recycled. Binding writes the holder's views directly (avatar, gender icon, nickname,
 * audience count, tags, extra text and invite button) and stores rank and rival on the holder; f
 * later nulls rival. Each method first calls PatchProxy with its own numeric id, and when the
 * result reports isSupported, that result is used and the body is skipped. After each bind that is
 * not skipped, the optional PerformanceTracker logs draw time.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.live.ktv.linkutil.PerformanceTracker
import app.live.pk.holder.PkRivalRankViewHolder
import app.pk.base.MicCallback
import app.pk.model.dto.RivalItem
import app.ui.toast.ToastUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The listener and dataCenter are kept only to hand to each new holder in c, so reassigning
 * dataCenter affects only holders created after the change.
 */
class PkRivalRankAdapter(
    val loadCallback: PerformanceTracker?,
    val mListener: MicCallback,
    var dataCenter: DataCenter,
) : u.a.a.c<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Each list item must be a RankItem, because a casts it without a check; any other type throws
     * ClassCastException during bind.
     */
    class RankItem {
        var rank = 6
        var pkInfo: RivalItem? = null
    }

    companion object {
        /**
         * Exposed as a static Java field so every PatchProxy.proxy call in this class can pass it,
         * each call paired with its own id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Inflates with parent only for layout params (attachToRoot false) and gives the new holder
     * the adapter's listener and DataCenter.
     */
    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val patchProxy =
            PatchProxy.proxy(
                arrayOf<Any>(
                    inflater,
                    parent,
                ),
                this,
                changeQuickRedirect,
                false,
                15381,
            )
        return if (patchProxy.isSupported) {
            patchProxy.result as PkRivalRankViewHolder
        } else {
            PkRivalRankViewHolder(
                inflater.inflate(R.layout.garvinia_item_pk_rival_rank, parent, false),
                mListener,
                dataCenter
            )
        }
    }

    override fun a(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        item: Any,
    ) {
        // Both casts run before the patch check, so a wrong holder or item type throws even when a
        // patch would take the call.
        val pkRivalRankViewHolder = holder as PkRivalRankViewHolder
        val rankItem = item as RankItem
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    pkRivalRankViewHolder,
                    rankItem,
                ),
                this,
                changeQuickRedirect,
                false,
                15379,
            ).isSupported
        ) {
            val rank = rankItem.rank
            val rivalItem = rankItem.pkInfo
            // This is a second gate on the holder's own redirect: the row is filled only when that
            // proxy does not claim the call and pkInfo is non-null, and otherwise control falls
            // through to the tracker log.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        Integer.valueOf(rank),
                        rivalItem,
                    ),
                    pkRivalRankViewHolder,
                    PkRivalRankViewHolder.changeQuickRedirect,
                    false,
                    15470,
                ).isSupported &&
                rivalItem != null
            ) {
                val room = rivalItem.room
                val user = room.owner
                // Without a room owner nothing is bound, not even rank or rival, so a recycled row
                // keeps its previous content.
                if (user != null) {
                    val list = rivalItem.tags
                    if (!PatchProxy.proxy(arrayOf<Any?>(list), pkRivalRankViewHolder, PkRivalRankViewHolder.changeQuickRedirect, false, 15463).isSupported) {
                        val livePkAttractionLabelUnified = LiveSettingKeys.LIVE_PK_ATTRACTION_LABEL_UNIFIED
                        // Tags are bound only while the unified attraction label setting is on and
                        // the rival has a tag list; otherwise attractionLabel is left untouched.
                        if (livePkAttractionLabelUnified.value && list != null) {
                            pkRivalRankViewHolder.attractionLabel.setOldTag(true)
                            pkRivalRankViewHolder.attractionLabel.bindTags(list, false, null, 9, "")
                        }
                    }
                    pkRivalRankViewHolder.rank = rank
                    // Passes the avatar view's current width and height, which are 0 before its
                    // first layout, plus the small default head drawable.
                    ImageLoader.showModelSizedWithPlaceholder(pkRivalRankViewHolder.avatar, user.avatarThumb, pkRivalRankViewHolder.avatar.width, pkRivalRankViewHolder.avatar.height, R.drawable.garvinia_ic_default_head_small)
                    // Gender 1 selects the male drawable and 2 the female one, each made VISIBLE
                    // (0); any other value hides the icon with GONE (8), so no stale icon stays.
                    if (user.gender == 1) {
                        pkRivalRankViewHolder.genderIcon.setImageResource(R.drawable.garvinia_gender_male_icon)
                        pkRivalRankViewHolder.genderIcon.visibility = 0
                    } else if (user.gender == 2) {
                        pkRivalRankViewHolder.genderIcon.setImageResource(R.drawable.garvinia_gender_female_icon)
                        pkRivalRankViewHolder.genderIcon.visibility = 0
                    } else {
                        pkRivalRankViewHolder.genderIcon.visibility = 8
                    }
                    pkRivalRankViewHolder.nickname.text = user.nickName
                    // The audience count and invite background are forced VISIBLE on every bind;
                    // the count text is room.userCount widened to Long, passed through
                    // ToastUtils.formatWan and put into the audience-number string.
                    pkRivalRankViewHolder.audienceCount.visibility = 0
                    pkRivalRankViewHolder.inviteBg.visibility = 0
                    pkRivalRankViewHolder.audienceCount.text =
                        pkRivalRankViewHolder.audienceCount.context.resources.getString(
                            R.string.garvinia_interact_pk_user_list_audience_num,
                            ToastUtils.formatWan(room.userCount.toLong()),
                        )
                    val rankInfo = rivalItem.extraInfo
                    val textProxy = PatchProxy.proxy(arrayOf<Any?>(rankInfo), pkRivalRankViewHolder, PkRivalRankViewHolder.changeQuickRedirect, false, 15471)
                    // The label area is shown only for text types 3 and 4 with a non-empty text.
                    var showLabelArea = false
                    if (textProxy.isSupported) {
                        showLabelArea = textProxy.result as Boolean
                    } else if (rankInfo != null) {
                        val textType = rankInfo.textType
                        if (textType == 3 || textType == 4) {
                            val text = rankInfo.text
                            showLabelArea = text != null && text.length > 0
                        }
                    }
                    // labelArea and inviteLabel are set as opposites here, but the empty-text
                    // branch below can hide inviteLabel again: textType 5 with text "abc" ends
                    // with labelArea gone and inviteLabel visible, while textType 3 with empty
                    // text ends with both gone.
                    if (showLabelArea) {
                        pkRivalRankViewHolder.labelArea.visibility = 0
                        pkRivalRankViewHolder.inviteLabel.visibility = 8
                    } else {
                        pkRivalRankViewHolder.labelArea.visibility = 8
                        pkRivalRankViewHolder.inviteLabel.visibility = 0
                    }
                    val infoText = rankInfo?.text
                    if (infoText == null || infoText.isEmpty()) {
                        pkRivalRankViewHolder.extraText.visibility = 8
                        pkRivalRankViewHolder.inviteLabel.visibility = 8
                    } else {
                        // extraText is made visible here because the recycled holder may have
                        // hidden it before.
                        pkRivalRankViewHolder.extraText.text = infoText
                        pkRivalRankViewHolder.extraText.visibility = 0
                    }
                    // The button's clickable state, look and text, and the hidden inviteHint, are
                    // reset on every bind, so an earlier row's state does not carry over.
                    pkRivalRankViewHolder.inviteButton.isClickable = true
                    pkRivalRankViewHolder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_pk_invite_btn_user)
                    pkRivalRankViewHolder.inviteButton.setTextColor(ResUtil.getColor(R.color.garvinia_text_invite_btn))
                    pkRivalRankViewHolder.inviteButton.setText(R.string.garvinia_live_pk_invite_btn)
                    pkRivalRankViewHolder.inviteButton.visibility = 0
                    pkRivalRankViewHolder.inviteHint.visibility = 8
                    val invitableProxy = PatchProxy.proxy(arrayOf<Any?>(room, rankInfo), pkRivalRankViewHolder, PkRivalRankViewHolder.changeQuickRedirect, false, 15468)
                    // Invitable only when battle settings exist and are on, the room has no
                    // sytaToInfo, and the room is not self, invited, linking or in PK. A null
                    // extraInfo means not invitable.
                    var canInvite = false
                    if (invitableProxy.isSupported) {
                        canInvite = (invitableProxy.result as Boolean)
                    } else if (rankInfo != null) {
                        val battleUserSettings = rankInfo.battleUserSettings
                        if (battleUserSettings != null) {
                            if (battleUserSettings.isTurnOn && room.sytaToInfo == null && !pkRivalRankViewHolder.isSelfRoom(room) && !pkRivalRankViewHolder.isInvited(room) && !pkRivalRankViewHolder.isLinking(room) && !pkRivalRankViewHolder.isInPk(room)) {
                                canInvite = true
                            }
                        }
                    }
                    // Only the alpha reflects invitability: 1.0 when canInvite is true and 0.5
                    // otherwise. The button stays clickable and keeps its listener in both cases.
                    if (canInvite) {
                        pkRivalRankViewHolder.inviteButton.alpha = 1.0f
                    } else {
                        pkRivalRankViewHolder.inviteButton.alpha = 0.5f
                    }
                    // The listener captures this bind's room, rivalItem and rankInfo (which may be
                    // null), is also set on the hidden inviteHint, and replaces any listener from
                    // an earlier bind.
                    val onClickListener = View.OnClickListener { view -> pkRivalRankViewHolder.onInviteClick(room, rivalItem, rankInfo, view) }
                    pkRivalRankViewHolder.inviteButton.setOnClickListener(onClickListener)
                    pkRivalRankViewHolder.inviteHint.setOnClickListener(onClickListener)
                    pkRivalRankViewHolder.rival = rivalItem
                }
            }
            // Logged after every bind the adapter-level proxy did not take over, including rows
            // skipped because pkInfo or the owner was null.
            val performanceTracker = this.loadCallback
            if (performanceTracker != null) {
                performanceTracker.logDrawTime()
            }
        }
    }

    /**
     * On recycle, unless either proxy takes over, this resets the attraction label mode to 0 and
     * clears rival and isBound; the views are left for the next bind to overwrite.
     */
    override fun f(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        val pkRivalRankViewHolder = holder as PkRivalRankViewHolder
        if (!PatchProxy.proxy(
                arrayOf<Any>(pkRivalRankViewHolder),
                this,
                changeQuickRedirect,
                false,
                15382,
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    pkRivalRankViewHolder,
                    PkRivalRankViewHolder.changeQuickRedirect,
                    false,
                    15476,
                ).isSupported
            ) {
                pkRivalRankViewHolder.attractionLabel.labelMode = 0
                pkRivalRankViewHolder.rival = null
                pkRivalRankViewHolder.isBound = false
            }
        }
    }
}
