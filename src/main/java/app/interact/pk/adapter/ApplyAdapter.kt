/*
 * Binds each LinkPlayerInfo to a list row showing avatar, gender icon, nickname, accept button,
 * gift-count text, badges and an optional apply reason. The row holder is built by c when a layout
 * is inflated, and a refills it for every item bound to it. Each optional view's visibility is set
 * in both branches, so nothing from the item a holder showed before stays visible. Badges are
 * first reduced to a map keyed by image type. The width they take then limits the nickname's
 * maximum width.
 */
package app.interact.pk.adapter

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
import app.interact.audience2.OptGroupSettings
import app.live.guest.connection.log.AudienceConnectionLogger
import app.sytato.platform.model.LinkPlayerInfo
import app.ui.util.BadgeRenderer
import app.ui.util.debounceClick
import app.ui.util.ScreenUtil
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.common.utility.StringUtils
import kotlin.jvm.internal.Ref
import u.a.a.c

/**
 * isAnchor is only forwarded to AudienceConnectionLogger.logPassShow when a row is logged.
 */
class ApplyAdapter(val isAnchor: Boolean, val onAccept: (LinkPlayerInfo) -> Unit) :
    c<LinkPlayerInfo, ApplyAdapter.ApplyViewHolder>() {

    override fun a(holder: ApplyViewHolder, item: LinkPlayerInfo) {
        val userInfo = item.user
        val applyInfo = item.waitingInfo

        ImageLoader.showModel(holder.avatar, userInfo?.avatarThumb)
        // The handler is built again on each bind with this adapter and the current item, and
        // wrapped in debounceClick.
        holder.userInfoPanel.setOnClickListener(
            debounceClick(
                onClick = CastStateObserver(this, item)
            )
        )
        // Only gender 1 and 2 pick an icon; any other value or a null user hides the icon.
        if (userInfo?.gender == 1) {
            holder.genderView.setImageResource(R.drawable.garvinia_gender_male_icon)
            holder.genderView.visibility = View.VISIBLE
        } else if (userInfo?.gender == 2) {
            holder.genderView.setImageResource(R.drawable.garvinia_gender_female_icon)
            holder.genderView.visibility = View.VISIBLE
        } else {
            holder.genderView.visibility = View.GONE
        }

        holder.userName.text = userInfo?.nickName

        // canAccept goes to the click listener and to the log. needLog turns off the show log only
        // for rows that are already accept-ready.
        var canAccept = true
        var needLog = true
        // Branch order matters: an accept-ready item wins over an expired one. An expired request
        // is disabled only when OptGroupSettings.isAnchorOptEnabled() returns true. Otherwise it
        // looks like a fresh request and canAccept stays true.
        if (item.acceptReady) {
            canAccept = false
            needLog = false
            holder.acceptButton.text =
                ScreenUtils2.getString(R.string.garvinia_live_interact_accept_ready)
            holder.acceptButton.setBackgroundResource(R.drawable.garvinia_friend_invite_disable)
        } else if (applyInfo?.hasExpired ?: false) {
            if (OptGroupSettings.isAnchorOptEnabled()) {
                canAccept = false
                holder.acceptButton.text =
                    ScreenUtils2.getString(R.string.garvinia_interact_has_expired)
                holder.acceptButton.setBackgroundResource(R.drawable.garvinia_friend_invite_disable)
            } else {
                holder.acceptButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_accept)
                holder.acceptButton.setBackgroundResource(R.drawable.garvinia_friend_invite_enable)
            }
        } else {
            holder.acceptButton.text = ScreenUtils2.getString(R.string.garvinia_live_interact_accept)
            holder.acceptButton.setBackgroundResource(R.drawable.garvinia_friend_invite_enable)
        }

        // A new Ref.BooleanRef, a mutable boolean holder, is made on each bind. It is handed to
        // the listener together with this adapter and the item.
        val acceptClickListener =
            AcceptClickListener(Ref.BooleanRef().apply { element = canAccept }, this, item)
        holder.acceptButton.setOnClickListener(acceptClickListener)

        holder.douMoney.text = applyInfo?.last7DaysGiftCountTxt

        // Running total in dp of the widths taken by the visible badges.
        var marginEndSum = 0.0f

        // Each slot shows at most one badge: type 23 goes to rankTop and type 1 to honorBadge. The
        // fans panel shows type 50, or type 7 only when 50 is absent.
        val bageMap = filterAndReduce2BadgeMap(userInfo?.badgeImageListV2)
        if (bageMap.containsKey(23)) {
            ImageLoader.showModelHS(
                holder.rankTop,
                bageMap[23]
            )
            holder.rankTop.visibility = View.VISIBLE
            marginEndSum += 27.0f
        } else {
            holder.rankTop.visibility = View.GONE
        }

        if (bageMap.containsKey(1)) {
            ImageLoader.showModelHS(
                holder.honorBadge,
                bageMap[1]
            )
            holder.honorBadge.visibility = View.VISIBLE
            marginEndSum += 35f
        } else {
            holder.honorBadge.visibility = View.GONE
        }

        if (bageMap.containsKey(50)) {
            val fansBadge = bageMap[50]
            // The panel is set to 59dp wide here, the same 59 that is added to marginEndSum below.
            holder.fansPanel.visibility = View.VISIBLE

            val panelLP =
                holder.fansPanel.layoutParams
            // The width is only written back when the view already has layout params.
            if (panelLP != null) {
                panelLP.width = ScreenUtils2.dpToPxInt(59.0f)
                holder.fansPanel.layoutParams = panelLP
            }

            ImageLoader.showModelHS(holder.fansImage, fansBadge)
            // The left margin comes from BadgeRenderer.centerTextX, which is given the badge text
            // before that text is set on the view.
            holder.fansContent.setLayoutMarginLeft(
                BadgeRenderer.centerTextX(holder.fansContent, fansBadge?.imageContent?.text)
            )
            holder.fansContent.text = fansBadge?.imageContent?.text
            marginEndSum += 59f
        } else if (bageMap.containsKey(7)) {
            val contributeBadge =
                bageMap[7]
            holder.fansPanel.visibility = View.VISIBLE

            ImageLoader.showModelHS(holder.fansImage, contributeBadge)
            holder.fansContent.setLayoutMarginLeft(
                BadgeRenderer.centerTextX(holder.fansContent, contributeBadge?.imageContent?.text)
            )
            holder.fansContent.text = contributeBadge?.imageContent?.text
            marginEndSum += 50f
        } else {
            holder.fansPanel.visibility = View.GONE
        }

        // Only items showing a badge narrow the name; with no badges the max width is cleared.
        // Example: rank top plus honor badge gives 162 + 27 + 35 = 224dp taken
        // from the screen width.
        if (marginEndSum > 0) {
            // Example: a fans badge of type 50 plus rank top gives 162 + 59 + 27 = 248dp. That is
            // converted to pixels and subtracted from the screen width in pixels.
            holder.userName.maxWidth =
                (
                    ScreenUtil.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(
                        162 + marginEndSum
                    )
                    )
        } else {
            // Int.MAX_VALUE lifts any limit left by the item this holder showed before.
            holder.userName.maxWidth = Int.MAX_VALUE
        }

        // The panel is shown only when StringUtils.isEmpty reports a non-empty reason.
        if (!StringUtils.isEmpty(applyInfo?.applyReason)) {
            holder.applyReason.text = applyInfo?.applyReason
            holder.applyReasonPanel.visibility = View.VISIBLE
        } else {
            holder.applyReasonPanel.visibility = View.GONE
        }
        // The log runs on every bind of a row that is not accept-ready, so a row scrolled back
        // into view is logged again, always with source "list".
        if (needLog) {
            AudienceConnectionLogger.logPassShow(
                item.user.id,
                canAccept,
                applyInfo?.applyReason,
                "list",
                isAnchor
            )
        }
    }

    // Drops unsupported badge types from the list itself, then maps the remaining badges that have urls by image type.
    private fun filterAndReduce2BadgeMap(badgeImageListV2: MutableList<ImageModel>?): Map<Int, ImageModel> {
        // Null or empty input returns a new empty map and leaves the list untouched.
        if (badgeImageListV2.isNullOrEmpty()) {
            return LinkedHashMap()
        }
        // Unsupported items are collected first and removed afterwards, because removing from the
        // list while iterating over it would throw ConcurrentModificationException.
        val unsupported = badgeImageListV2.filter {
            it.imageType != 1 && it.imageType != 7 && it.imageType != 23 && it.imageType != 50
        }
        for (model in unsupported) {
            badgeImageListV2.remove(model)
        }
        val badgeMap = LinkedHashMap<Int, ImageModel>()
        // Badges without urls are skipped. For a duplicate type the later entry replaces the
        // earlier value, while LinkedHashMap keeps the key's first position.
        for (model in badgeImageListV2) {
            if (!model.urls.isNullOrEmpty()) {
                badgeMap[model.imageType] = model
            }
        }
        return badgeMap
    }

    /**
     * The row layout is inflated with attachToRoot false, so the RecyclerView attaches the view
     * itself.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): ApplyViewHolder {
        val view = inflater.inflate(R.layout.garvinia_item_talk_link_apply_item, parent, false)
        return ApplyViewHolder(view)
    }

    /**
     * Every row view is looked up once, when the holder is built, so binding does no findViewById
     * calls.
     */
    class ApplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarPanel: FrameLayout = itemView.findViewById(R.id.img_avatar_panel)
        val avatar: VHeadView = itemView.findViewById(R.id.apply_avatar)
        val genderView: VHeadView = itemView.findViewById(R.id.apply_gender_view)
        val userInfoPanel: LinearLayout = itemView.findViewById(R.id.user_info_panel)
        val acceptButton: TextView = itemView.findViewById(R.id.btn_accept)
        val userName: TextView = itemView.findViewById(R.id.tv_user_name)
        val rankTop: HSImageView = itemView.findViewById(R.id.img_rank_top)
        val honorBadge: HSImageView = itemView.findViewById(R.id.img_honor_badge)
        val fansPanel: FrameLayout = itemView.findViewById(R.id.img_fans_panel)
        val fansImage: HSImageView = itemView.findViewById(R.id.img_fans)
        val fansContent: TextView = itemView.findViewById(R.id.img_fans_content)
        val douMoney: TextView = itemView.findViewById(R.id.tv_dou_money)
        val applyReason: TextView = itemView.findViewById(R.id.tv_apply_reason)
        val applyReasonPanel: LinearLayout = itemView.findViewById(R.id.apply_reason_panel)
    }
}
