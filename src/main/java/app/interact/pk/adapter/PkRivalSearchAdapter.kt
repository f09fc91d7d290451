/*
 * Binds PK search-result rows: c inflates garvinia_item_pk_rival_search into a
 * PkRivalSearchViewHolder that holds the GiftCallback and DataCenter, a fills it from a
 * SearchItem, and f resets its attraction label on recycle. Binding sets the avatar, nickname and
 * fans text and picks a live, link or no indicator. It then sets the action area's visibility,
 * alpha, width and status text in passes, each able to overwrite the one before: live status, then
 * activity-user data when a label is present, then the link state of multi-anchor members.
 * Activity labels and search tags are merged and bound last.
 */
package app.interact.pk.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.image.ImageLoader
import app.common.util.ResUtil
import g.a.a.b.a.r.callback.MultiAnchorService
import app.interact.model.UserSearchInfo
import app.live.ktv.linkutil.PerformanceTracker
import app.live.model3.BattleActivity
import app.live.model3.TagInfo
import app.live.pk.holder.PkRivalSearchViewHolder
import app.pk.base.GiftCallback
import app.ui.toast.ToastUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkRivalSearchAdapter(
    val loadCallback: PerformanceTracker?,
    val mListener: GiftCallback,
    var dataCenter: DataCenter,
) : u.a.a.c<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * A non-empty label turns on the activity pass in a, and labelInfo supplies that pass's
     * optional button text and image.
     */
    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    class SearchItem {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        var userInfo: UserSearchInfo? = null
        var label = ""
        var labelInfo: BattleActivity? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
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
                15388,
            )
        return if (patchProxy.isSupported) {
            patchProxy.result as PkRivalSearchViewHolder
        } else {
            PkRivalSearchViewHolder(
                inflater.inflate(R.layout.garvinia_item_pk_rival_search, parent, false),
                mListener,
                dataCenter
            )
        }
    }

    override fun a(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        item: Any,
    ) {
        val pkRivalSearchViewHolder = holder as PkRivalSearchViewHolder
        val searchItem = item as SearchItem
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    pkRivalSearchViewHolder,
                    searchItem,
                ),
                this,
                changeQuickRedirect,
                false,
                15389,
            ).isSupported
        ) {
            val userSearchInfo = searchItem.userInfo
            val label = searchItem.label
            val battleActivity = searchItem.labelInfo
            // The constant 5 sent to the holder's proxy is the same value passed to onAction on
            // click. A null userInfo skips straight to the tracker log.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        Integer.valueOf(5),
                        userSearchInfo,
                        label,
                        battleActivity,
                    ),
                    pkRivalSearchViewHolder,
                    PkRivalSearchViewHolder.changeQuickRedirect,
                    false,
                    15482,
                ).isSupported &&
                userSearchInfo != null
            ) {
                ImageLoader.showModelSizedWithPlaceholder(pkRivalSearchViewHolder.avatar, userSearchInfo.avatarThumb, pkRivalSearchViewHolder.avatar.width, pkRivalSearchViewHolder.avatar.height, R.drawable.garvinia_ic_default_head_small)
                pkRivalSearchViewHolder.nickname.text = userSearchInfo.nickName
                // fansView is hidden with GONE, yet fansText is still filled from fansCount passed
                // through ToastUtils.formatCount with "w".
                pkRivalSearchViewHolder.fansView.visibility = 8
                pkRivalSearchViewHolder.fansText.text = ResUtil.getFormattedString(R.string.garvinia_pk_melvono_search_result_fans_number, ToastUtils.formatCount(userSearchInfo.fansCount, "w"))
                // For the indicator, a non-zero roomId shows the live icon and animated cover.
                // Otherwise a non-empty pkHint shows only linkIcon, and failing both, all three
                // are hidden.
                if (userSearchInfo.roomId != 0L) {
                    pkRivalSearchViewHolder.liveIcon.visibility = 0
                    pkRivalSearchViewHolder.liveCover.visibility = 0
                    // A new Fresco controller for the bundled animated webp asset is built on each
                    // bind of a live room, with autoplay turned on.
                    val builder = Fresco.newDraweeControllerBuilder()
                        .setUri("asset://com.ss.android.ies.live.sdk/garvinia_item_rank_top_on_going_hd.webp")
                    builder.setAutoPlayAnimations(true)
                    val controller = builder.build()
                    pkRivalSearchViewHolder.liveCover.controller = controller
                    pkRivalSearchViewHolder.linkIcon.visibility = 8
                } else if (!StringUtils.isEmpty(userSearchInfo.pkHint)) {
                    pkRivalSearchViewHolder.liveIcon.visibility = 8
                    pkRivalSearchViewHolder.liveCover.visibility = 8
                    pkRivalSearchViewHolder.linkIcon.visibility = 0
                } else {
                    pkRivalSearchViewHolder.liveIcon.visibility = 8
                    pkRivalSearchViewHolder.liveCover.visibility = 8
                    pkRivalSearchViewHolder.linkIcon.visibility = 8
                }
                // The invite background, label text and white text color are reset on each bind,
                // because the activity pass below can replace them for one row.
                pkRivalSearchViewHolder.inviteBg.setImageResource(R.drawable.garvinia_bg_live_red_btn)
                pkRivalSearchViewHolder.inviteLabel.setText(R.string.garvinia_live_pk_invite_btn)
                pkRivalSearchViewHolder.inviteLabel.setTextColor(Color.parseColor("#ffffff"))
                // In the first status pass, roomId 0 hides the action area with INVISIBLE (4),
                // which keeps its space, and shows the not-live text. liveStatus 1 or 2 leaves the
                // area visible at 0.5 alpha, and any other status gives full alpha and hides the
                // status text.
                if (userSearchInfo.roomId == 0L) {
                    pkRivalSearchViewHolder.actionArea.visibility = 4
                    pkRivalSearchViewHolder.statusText.setText(R.string.garvinia_interact_pk_search_not_live)
                    pkRivalSearchViewHolder.statusText.visibility = 0
                } else if (userSearchInfo.liveStatus == 2L || userSearchInfo.liveStatus == 1L) {
                    pkRivalSearchViewHolder.actionArea.visibility = 0
                    pkRivalSearchViewHolder.actionArea.alpha = 0.5f
                    pkRivalSearchViewHolder.statusText.visibility = 8
                } else {
                    pkRivalSearchViewHolder.actionArea.visibility = 0
                    pkRivalSearchViewHolder.actionArea.alpha = 1.0f
                    pkRivalSearchViewHolder.statusText.visibility = 8
                }
                // The width goes back to 64 dp on every bind, and only the activity button text
                // widens it to 80 dp, so a recycled row does not keep the wider size.
                val layoutParams = pkRivalSearchViewHolder.actionArea.layoutParams
                layoutParams.width = ResUtil.dpToPxInt(64.0f)
                pkRivalSearchViewHolder.actionArea.layoutParams = layoutParams
                // Activity labels are added first and the result's own tags are appended at the
                // end, so the activity labels lead the bound list.
                val tagList = ArrayList<TagInfo>()
                // The activity pass runs only with a non-empty label and an activityUser. A valid
                // user who is not live repeats the not-live state, and a valid live user gets a
                // visible area with the alpha from the first pass. An invalid user gets an
                // invisible area with anchorInfo.message as the status text.
                if (label.isNotEmpty()) {
                    val anchorInfo = userSearchInfo.activityUser
                    if (anchorInfo != null) {
                        tagList.addAll(anchorInfo.labels)
                        if (anchorInfo.isValid && userSearchInfo.roomId == 0L) {
                            pkRivalSearchViewHolder.actionArea.visibility = 4
                            pkRivalSearchViewHolder.statusText.setText(R.string.garvinia_interact_pk_search_not_live)
                            pkRivalSearchViewHolder.statusText.visibility = 0
                        } else if (anchorInfo.isValid && userSearchInfo.roomId != 0L) {
                            pkRivalSearchViewHolder.actionArea.visibility = 0
                            if (battleActivity != null) {
                                // A non-empty activity button text widens the area to 80 dp and
                                // replaces the invite label; an empty text keeps 64 dp and the
                                // default label.
                                if (battleActivity.inviteBattleButtonText.isNotEmpty()) {
                                    val wideLayoutParams = pkRivalSearchViewHolder.actionArea.layoutParams
                                    wideLayoutParams.width = ResUtil.dpToPxInt(80.0f)
                                    pkRivalSearchViewHolder.actionArea.layoutParams = wideLayoutParams
                                    pkRivalSearchViewHolder.inviteLabel.text = battleActivity.inviteBattleButtonText
                                }
                                val battleActivityImage = battleActivity.inviteBattleButtonImage
                                // Only the first URL of the activity image is loaded into
                                // inviteBg. With no image or an empty URL list, the red background
                                // set earlier stays.
                                if (battleActivityImage != null && battleActivityImage.urls != null && battleActivityImage.urls.size > 0) {
                                    ImageLoader.loadUrl(pkRivalSearchViewHolder.inviteBg, battleActivityImage.urls[0] as String)
                                }
                            }
                        } else {
                            pkRivalSearchViewHolder.actionArea.visibility = 4
                            pkRivalSearchViewHolder.statusText.visibility = 0
                            pkRivalSearchViewHolder.statusText.text = anchorInfo.message
                        }
                    }
                }
                // The last pass checks every member of the multi-anchor module, not only this
                // row's user, and the loop never stops early. With members at status 2 and 1, the
                // row shows the text of whichever comes last, and either status makes the area
                // invisible on every row.
                if (!(MultiAnchorService.provider.getInstance() == null || MultiAnchorService.provider.getInstance()!!.getModule() == null)) {
                    for (member in MultiAnchorService.provider.getInstance()!!.getModule()!!.members) {
                        if (member.linkStatus == 2) {
                            pkRivalSearchViewHolder.actionArea.visibility = 4
                            pkRivalSearchViewHolder.statusText.visibility = 0
                            pkRivalSearchViewHolder.statusText.setText(R.string.garvinia_anchor_link_at_linking)
                        } else if (member.linkStatus == 1) {
                            pkRivalSearchViewHolder.actionArea.visibility = 4
                            pkRivalSearchViewHolder.statusText.visibility = 0
                            pkRivalSearchViewHolder.statusText.setText(R.string.garvinia_anchor_link_window_inviting)
                        }
                    }
                }
                tagList.addAll(userSearchInfo.tags)
                // Tags reach attractionLabel only while the unified attraction label setting is
                // on; tagList is never null here but may be empty.
                if (!PatchProxy.proxy(arrayOf<Any>(tagList), pkRivalSearchViewHolder, PkRivalSearchViewHolder.changeQuickRedirect, false, 15478).isSupported) {
                    val livePkAttractionLabelUnified = LiveSettingKeys.LIVE_PK_ATTRACTION_LABEL_UNIFIED
                    if (livePkAttractionLabelUnified.value) {
                        pkRivalSearchViewHolder.attractionLabel.setOldTag(true)
                        pkRivalSearchViewHolder.attractionLabel.bindTags(tagList, false, null, 9, "")
                    }
                }
                // The listener is set even when the area is INVISIBLE, and Android does not
                // deliver touch events to INVISIBLE views.
                pkRivalSearchViewHolder.actionArea.setOnClickListener { view -> pkRivalSearchViewHolder.onAction(5, userSearchInfo, view) }
            }
            // Draw time is logged after every bind the adapter-level proxy did not claim,
            // including rows with no userInfo.
            val performanceTracker = this.loadCallback
            performanceTracker?.logDrawTime()
        }
    }

    /**
     * On recycle, only the attraction label mode is reset to 0; no other holder state is cleared.
     */
    override fun f(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        val pkRivalSearchViewHolder = holder as PkRivalSearchViewHolder
        if (!PatchProxy.proxy(
                arrayOf<Any>(pkRivalSearchViewHolder),
                this,
                changeQuickRedirect,
                false,
                15386,
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    pkRivalSearchViewHolder,
                    PkRivalSearchViewHolder.changeQuickRedirect,
                    false,
                    15480,
                ).isSupported
            ) {
                pkRivalSearchViewHolder.attractionLabel.labelMode = 0
            }
        }
    }
}
