/*
 * Runs the anchor name area in a live room header: the name, a ticket or viewer count, a
 * digg-count flipper, a cert badge or poi label, and a short animated subtitle. bindViews picks
 * the views, onCreate subscribes handlers to the widgetContext and profileContext streams of
 * userInfoVM and builds the presenter, onStop writes the name and chooses which count views show,
 * and onPause undoes all of it. Ticket and viewer counts only move upward: lower values are
 * dropped until onPause zeroes the stored maxima. getServices also exposes userInfoWidget, which
 * reports which view stands for the anchor and restores the layout on dismiss.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.bytedance.android.live.core.view.MaxWidthLinearLayout
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.bytedance.android.livesdkapi.depend.model.live.AnchorTabLabel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.logsdk.format.Spm
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

import app.live.ui2.EnterpriseBadgeHelper
import app.chat.panel2.BaseViewWidget
import app.live.config2.UserInfoSubTitleAnimEvent
import app.live.landscape.LandscapeStyle
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.message.FanTicketUpdateMessage
import app.logsdk.report.SpmReporter
import app.ui.toast.ToastUtils
import app.common.util.JsonUtils
import app.common.util.ResUtil
import app.common.util.isAudioLive
import app.common.util.isMediaLive
import app.common.util.isScreenRecordLive
import app.common.util.isVideoLive
import room.userinfo.element.BackgroundAbility
import room.userinfo.element.ComponentProvider
import room.userinfo.element.UserInfoAbility
import live.android.sdk.room.navi.user.info.anim.SubTitleAnimUtils
import app.live.badge2.CertImagePresenter
import app.live.badge2.PoiLabelPresenter
import app.live.badge2.ViewPresenter
import app.userinfo.widget.UserInfoViewWidget
import app.live.userinfo.follow.UserInfoMiddlePresenter
import app.live.userinfo.constants.AnchorTabType
import app.event.value.Some
import app.core.ServiceLocator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * userNameLayout is the container searched by every findViewById in bindViews.
 * mNameAreaTempAnimSubTitleView is the separate view that showSubTitle fills, colours and
 * animates.
 */
class UserInfoMiddleElement(
    userInfoAbility: UserInfoAbility,
    private val userNameLayout: ViewGroup,
    private val mNameAreaTempAnimSubTitleView: TextView
) : BaseElement(userInfoAbility), ComponentProvider {

    /**
     * Chosen in bindViews, either user_name or user_name_new. It is null until then, so every use
     * goes through a safe call.
     */
    private var userNameView: TextView? = null
    /**
     * Set only on the enterprise branch of bindViews and null otherwise. onPause hides it, and
     * bindEnterPriseTag passes it on as it is.
     */
    private var verifyTagView: HSImageView? = null
    /**
     * Snapshot of userNameView's height and margins, taken by adjustUserNameLayout before it
     * shrinks them. onPause restores from it. It stays null unless the params were
     * MarginLayoutParams.
     */
    private var marginParams: ViewGroup.MarginLayoutParams? = null
    /**
     * Container of the left/right count pair. onStop shows it when useNewLayout() is true.
     */
    private var ticketNumberNewStyleView: View? = null

    /**
     * In the new layout the left view holds the formatted number and the right view holds the
     * label. The old layout puts both into the single ticketNumberView through one formatted
     * string.
     */
    private var ticketNumberLeftView: TextView? = null
    private var ticketNumberRightView: TextView? = null
    private var ticketNumberView: TextView? = null

    private var certContainer: ViewGroup? = null
    /**
     * Created in onCreate. Its currentTabType decides which count is rendered and which POI
     * degrade entry applies.
     */
    private var presenter: UserInfoMiddlePresenter? = null

    /**
     * Digg-count controller currently entered. setupDiggCount replaces it, and onPause exits and
     * clears it.
     */
    private var diggWidget: BaseViewWidget? = null
    /**
     * Cert or poi presenter shown last. onPause resets it so the cert container empties.
     */
    private var currentPresenter: ViewPresenter<*>? = null
    /**
     * Handle of the running subtitle animation, so that a new one or onPause can stop it.
     */
    private var subtitleDisposable: Disposable? = null

    /**
     * Highest counts seen so far. setTicketCount and onTotalUserCountChanged ignore anything
     * lower, and onPause puts both back to 0.
     */
    private var ticketCount: Long = 0
    private var totalUserCount: Long = 0
    /**
     * Filled by renderTicketText only when the tab type is 10, in place of writing the left/right
     * views.
     */
    private var ticketText: String = ""
    /**
     * Set by onTitleUpdated for tab type 10 with a non-empty title, and cleared in onPause.
     */
    private var cachedTitle: String = ""

    /**
     * Background Capability
     */
    private val userInfoWidget: UserInfoViewWidget = (object : UserInfoViewWidget {
        // Prefers the digg controller's view, then the new-style container if it is visible, then
        // the old single ticket view. createView is called again on every query.
        override fun getAvatarView(): View? {
            val digView = diggWidget?.createView()
            if (digView != null) return digView
            return ticketNumberNewStyleView?.takeIf { it.isVisible } ?: ticketNumberView
        }

        override fun getTitleView(): View? = userNameLayout

        // Undoes both profile-animation states: INVISIBLE from onAnimStar and alpha 0 from
        // startAnim.
        override fun dismiss() {
            userNameLayout.visibility = View.VISIBLE
            userNameLayout.alpha = 1f
        }
    })

    // 用户名字布局最小宽度
    companion object {
        // 32dp converted to pixels once, when the companion is initialised. bindViews uses it as
        // the minimum name width when enterprise verification is off.
        private val MIN_NAME_WIDTH = ResUtil.dpToPxInt(32.0f)
    }

    /**
     * Registers userInfoWidget under the UserInfoViewWidget class key for whoever collects
     * ComponentProvider services.
     */
    override fun getServices(): Pair<Class<out BackgroundAbility>, BackgroundAbility> = UserInfoViewWidget::class.java to userInfoWidget

    /**
     * Any of these lookups can return null if the inflated layout lacks the id. Later code
     * therefore uses safe calls, except DiggCountViews, which requires both left and right views.
     */
    override fun bindViews() {
        ticketNumberNewStyleView = userNameLayout.findViewById(R.id.ticket_number_new_style)
        ticketNumberLeftView = userNameLayout.findViewById(R.id.ticket_number_left)
        ticketNumberRightView = userNameLayout.findViewById(R.id.ticket_number_right)

        ticketNumberView = userNameLayout.findViewById(R.id.ticket_number)
        certContainer = userNameLayout.findViewById(R.id.fl_room_cert)

        // In new feed style the whole name area is capped at 80dp, but only when the container
        // really is a MaxWidthLinearLayout.
        if (ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter)) {
            (userNameLayout as? MaxWidthLinearLayout)?.setMaxWidth(UIUtils.dip2Px(getContext(), 80.0f).toInt())
        }

        // Enterprise verification in the new feed layout swaps the plain name view for the
        // name-plus-tag layout. userNameView then points at user_name_new, and the verify tag
        // becomes available.
        if (isNewFeedLayout && EnterpriseBadgeHelper.isEnterpriseVerifyEnabled()) {
            UIUtils.setViewVisibility(userNameLayout.findViewById(R.id.user_name), View.GONE)
            UIUtils.setViewVisibility(userNameLayout.findViewById(R.id.user_name_with_tag_layout), View.VISIBLE)

            userNameView = userNameLayout.findViewById(R.id.user_name_new)
            verifyTagView = userNameLayout.findViewById(R.id.user_verify_tag)

        } else {
            userNameView = userNameLayout.findViewById(R.id.user_name)
        }

        // TextView.maxWidth is in pixels, so on screens reporting a width below 500 the name is
        // capped at 100 pixels, not dp.
        if (UIUtils.getScreenWidth(getContext()) < 500) {
            userNameView?.maxWidth = 100
        }

        // The minimum name width is 26dp with enterprise verification on, else MIN_NAME_WIDTH
        // (32dp).
        if (EnterpriseBadgeHelper.isEnterpriseVerifyEnabled()) {
            userNameView?.minWidth = ResUtil.dpToPxInt(26.0f)
        } else {
            userNameView?.minWidth = MIN_NAME_WIDTH
        }
    }

    /**
     * Handlers are registered before presenter is assigned. They reach it only through safe calls,
     * so any emission handled first sees a null tab type and skips tab-specific branches.
     */
    override fun onCreate() {
        subscribeViewModelAssigned()
        val middlePresenter = UserInfoMiddlePresenter(dataCenter, userInfoVM)
        presenter = middlePresenter
    }

    override fun onResume() {
        bindEnterPriseTag()
    }

    /**
     * Tears down everything the element showed: presenter state, cert or poi label, digg
     * controller, landscape name sizing, font padding, verify tag, counters, count texts and the
     * subtitle animation. The POI degrade path also calls it to clear the UI before switching tab
     * type.
     */
    override fun onPause() {
        presenter?.release()
        // hide presenter
        currentPresenter?.reset()
        currentPresenter = null
        // hide widget
        diggWidget?.onExit()
        diggWidget = null

        // reset style
        marginParams?.let { marginParams ->
            if (userNameView?.layoutParams != null) {
                userNameView?.layoutParams?.height = marginParams.height
            }
            UIUtils.updateLayoutMargin(
                userNameView,
                marginParams.leftMargin,
                marginParams.topMargin,
                marginParams.rightMargin,
                marginParams.bottomMargin
            )
        }

        // Turning font padding off again lets the next setUserName measure and decide afresh,
        // since it only measures when padding is off.
        if (userNameView != null && isNewFeedLayout &&
            LiveConfigSettingKeys.FIX_USER_NAME_SPECIAL_CODE.value
        ) {
            userNameView?.setIncludeFontPadding(false)
        }
        // hide verify tag
        verifyTagView?.isVisible = false

        // Zeroing the stored maxima lets the next, possibly lower, counts pass the upward-only
        // guards.
        ticketCount = 0

        totalUserCount = 0

        cachedTitle = ""

        ticketNumberLeftView?.text = ""
        ticketNumberRightView?.text = ""
        ticketNumberView?.text = ""

        subtitleDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun onStop() {
        // With the flag on, setUserName also re-checks font padding for the new text; otherwise
        // the text is set directly.
        getRoom()?.owner?.let { owner ->
            if (LiveConfigSettingKeys.FIX_USER_NAME_SPECIAL_CODE.value) {
                setUserName(owner.remarkNameOrNickname)
            } else {
                userNameView?.text = owner.remarkNameOrNickname
            }
        }
        adjustAnchorLayout()

        // true shows the left/right pair and the new-style container and hides the single ticket
        // view; false does the reverse.
        val showTicketRank = useNewLayout()
        UIUtils.setViewVisibility(ticketNumberLeftView, if (showTicketRank) View.VISIBLE else View.GONE)
        UIUtils.setViewVisibility(ticketNumberRightView, if (showTicketRank) View.VISIBLE else View.GONE)
        UIUtils.setViewVisibility(ticketNumberView, if (showTicketRank) View.GONE else View.VISIBLE)
        UIUtils.setViewVisibility(ticketNumberNewStyleView, if (showTicketRank) View.VISIBLE else View.GONE)
        // Only non-anchors get the fixed colour on both parts; anchors keep the layout's colour.
        if (showTicketRank && !isAnchor()) {
            ticketNumberLeftView?.setTextColor(Color.parseColor("#b3ffffff"))
            ticketNumberRightView?.setTextColor(Color.parseColor("#b3ffffff"))
        }
        UIUtils.setViewVisibility(userNameView, View.VISIBLE)
        presenter?.renderAnchorTabType()
    }

    /**
     * Measures with unspecified specs, so the height is that of unconstrained text. Padding is
     * switched on when it exceeds 18dp: at density 2 the limit is 36px, so a measured 40px turns
     * padding on.
     */
    private fun setUserName(name: String?) {
        userNameView?.run {
            text = name
            if (isNewFeedLayout && !includeFontPadding) {
                measure(0, 0)
                includeFontPadding = measuredHeight > ResUtil.dpToPxInt(18.0f)
            }
        }
    }

    /**
     * True for any of the four live kinds or for the new feed style. It selects the left/right
     * pair over the single ticket view wherever counts are written.
     */
    private fun useNewLayout(): Boolean = isVideoLive(dataCenter) || isAudioLive(dataCenter) || isScreenRecordLive(dataCenter) || isMediaLive(dataCenter) || ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter)

    /**
     * Needs isAudienceView() to be false and one of the two style checks to pass. It is read on
     * each access, so it follows the current dataCenter.
     */
    private val isNewFeedLayout: Boolean
        get() = !isAudienceView() && (
            ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter) || ServiceLocator
                .getService(IRoomService::class.java).isNewStyleForTTLite(dataCenter)
            )

    /**
     * Wires each widgetContext stream to its handler. Total user count and online count share one
     * handler and therefore one upward-only maximum.
     */
    private fun subscribeViewModelAssigned() {
        val assigned = userInfoVM.widgetContext
        subscribeElement(assigned.curTicketCount.asObservable(), { setTicketCount(it) })

        subscribeElement(assigned.totalUserCount.asObservable(), { onTotalUserCountChanged(it) })

        subscribeElement(assigned.curOnlineCount.asObservable(), { onTotalUserCountChanged(it) })

        subscribeElement(assigned.renderDigg.onEvent(), { setupDiggCount(it) })

        subscribeElement(assigned.renderEmpty.onEvent(), { resetUserNameLayout() })

        subscribeElement(assigned.renderCert.onEvent(), { showCertBadge() })

        subscribeElement(assigned.renderPoi.onEvent(), { showPoiLabel(getAnchorTabLabel()) })

        subscribeElement(assigned.subTitle.asObservable(), { onTitleUpdated(it) })

        // Only Some values reach onFanTicketUpdate; any other value of the stream is filtered out.
        subscribeElement(assigned.updateFanTicket.asObservable().filter { it is Some }.map { (it as Some).value }, { onFanTicketUpdate(it) })

        subscribeElement(assigned.nameAreaRefresh.asObservable(), { })

        subscribeElement(assigned.setLandscapeNameStyle.onEvent(), { adjustUserNameLayout() })

        // Only Some(View.VISIBLE) shows the name; an empty value or any other visibility maps to
        // false and sets GONE.
        subscribeElement(
            assigned.userNameViewVisibility.asObservable().map { (it as? Some)?.value == View.VISIBLE },
            {
                UIUtils.setViewVisibility(userNameView, if (it) View.VISIBLE else View.GONE)
            }
        )

        subscribeElement(assigned.showUserNameAfterDelay.asObservable(), { showNameAfterDelay() })

        val ticketStyleObservable = assigned.userNameTicketCountNewStyleVisibility.asObservable().map { (it as? Some)?.value == View.VISIBLE }
        if (ticketStyleObservable != null) {
            subscribeElement(
                ticketStyleObservable,
                {
                    UIUtils.setViewVisibility(ticketNumberNewStyleView, if (it) View.VISIBLE else View.GONE)
                }
            )
        }

        subscribeElement(assigned.vipExclusiveShow.onEvent(), { showVipExclusive() })

        subscribeElement(assigned.showDiggSubTitleAnimEvent.onEvent(), { showSubTitleAnim(it) })

        subscribeElement(
            userInfoVM.widgetContext.userNameLayoutVisibility.asObservable().map { (it as? Some)?.value == View.VISIBLE },
            { onUserNameLayoutVisibilityChanged(it) }
        )

        val profileAnimViewModel = userInfoVM.profileContext

        // The profile animation hides the name area while it runs and shows it at the end.
        // startAnim makes it transparent, and nothing in this block sets alpha back; dismiss does
        // that.
        subscribeElement(profileAnimViewModel.onAnimStar.onEvent(), {
            userNameLayout.visibility = View.INVISIBLE
        })
        subscribeElement(profileAnimViewModel.onAnimEnd.onEvent(), {
            userNameLayout.visibility = View.VISIBLE
        })
        subscribeElement(profileAnimViewModel.startAnim.onEvent(), {
            userNameLayout.alpha = 0f
        })
    }

    /**
     * Acts only while the presenter's tab type is a ticket type. forceUpdate skips the upward-only
     * guard: with 500 stored, a forced 300 renders and stores 300, while an unforced 300 is
     * dropped by setTicketCount.
     */
    private fun onFanTicketUpdate(message: FanTicketUpdateMessage) {
        if (AnchorTabType.ticketTypes.contains(presenter?.currentTabType)) {
            if (message.forceUpdate) {
                ticketCount = message.fanTicketCount
                renderTicketText(R.string.live_room_current_room_ticket_label, message.fanTicketCount)
            } else {
                setTicketCount(message.fanTicketCount)
            }
        }
    }

    /**
     * In the new layout, tab type 10 stores the formatted count in ticketText and leaves the views
     * alone. Other tabs put the number in the left view and the label, formatted with an empty
     * argument, in the right view. The old layout formats the count into the label for the single
     * view.
     */
    private fun renderTicketText(resId: Int, count: Long) {
        if (useNewLayout()) {
            val subTitleRendered = presenter?.let {
                if (it.currentTabType == 10) {
                    ticketText = ToastUtils.formatWan(count)
                    true
                } else {
                    false
                }
            } ?: false
            if (!subTitleRendered) {
                UIUtils.setText(ticketNumberLeftView, ToastUtils.formatWan(count))
                getContext()?.run {
                    val secondTitle = getString(resId, "")
                    UIUtils.setText(ticketNumberRightView, secondTitle)
                }
            }
            // The content description is joined without separators, and right comes before left:
            // the label precedes the number.
            val userName = getRoom()?.owner?.nickName.orEmpty()
            val rightText = ticketNumberRightView?.text ?: ""
            val leftText = ticketNumberLeftView?.text ?: ""

            userInfoVM.infoContext.anchorContentDesc.value = "$userName$rightText$leftText"
        } else {
            ticketNumberView?.text = getContext()?.getString(resId, ToastUtils.formatWan(count))
        }
    }

    /**
     * Each call exits the current controller before a new one enters, since both work on the same
     * views. onPause releases the current one and clears it.
     */
    private fun setupDiggCount(diggCount: String) {
        // The controller receives DiggCountViews, which hands it this element's ticket views, with
        // the event's string as the flip type.
        val widget = ServiceLocator.getService(IDiggService::class.java)
            .provideDiggCountFlipperLayoutController(DiggCountViews(diggCount))
        widget.bindDataCenter(dataCenter)
        diggWidget?.onExit()
        widget.onEnter()
        diggWidget = widget
    }

    /**
     * Runs only in portrait. The width comes from the broadcast or audience dimension depending on
     * isAnchor().
     */
    private fun adjustAnchorLayout() {
        if (!isPortrait()) {
            return
        }
        getContext()?.let { ctx ->
            val width = ctx.resources.getDimensionPixelSize(
                if (isAnchor()) R.dimen.live_room_user_name_layout_width_portrait_broadcast
                else R.dimen.live_room_user_name_layout_width_portrait_audience
            )
            userNameLayout.layoutParams.width = width
            // Assigning the params back, though mutated in place, makes the view request a new
            // layout with the changed width.
            userNameLayout.layoutParams = userNameLayout.layoutParams
        }
    }

    /**
     * Equal values pass and re-render. With 120 stored, 100 returns early and 120 renders again.
     */
    private fun setTicketCount(count: Long) {
        if (ticketCount > count) {
            return
        }
        ticketCount = count

        renderTicketText(R.string.live_room_current_room_ticket_label, count)
    }

    /**
     * The description is rebuilt from the current count views, not from the title. The title is
     * only stored.
     */
    private fun onTitleUpdated(title: String) {
        if (presenter?.currentTabType == 10 && !TextUtils.isEmpty(title)) {
            cachedTitle = title
            val userName = getRoom()?.owner?.nickName.orEmpty()
            val rightText = ticketNumberRightView?.text ?: ""
            val leftText = ticketNumberLeftView?.text ?: ""

            userInfoVM.infoContext.anchorContentDesc.value = "$userName$rightText$leftText"
        }
    }

    /**
     * An empty string is reported and skipped. A number below the stored maximum returns early,
     * e.g. "1200" after 1500. A string that does not parse as a base-10 long is reported as a
     * warning, leaves totalUserCount unchanged, and is still rendered as text below.
     */
    private fun onTotalUserCountChanged(msg: String) {
        if (msg.isEmpty()) {
            SpmReporter.report(
                Spm.obtain("a100.c100.d100")
                    .anchorId(getRoom()?.ownerUserId?.toString().orEmpty())
                    .roomId(getRoom()?.idStr.orEmpty())
                    .aliasAppend(
                        "render_total_user_count_canceled"
                    )
                    .result(-1)
                    .reason("current total count string is empty")
                    .e(),
                "UserInfoMiddleElement"
            )
            return
        }
        try {
            val curCount = msg.toLong(10)
            if (totalUserCount > curCount) {
                return
            }
            totalUserCount = curCount
        } catch (e: NumberFormatException) {
            SpmReporter.report(
                Spm.obtain("a100.c100.d100")
                    .anchorId(getRoom()?.ownerUserId?.toString().orEmpty())
                    .roomId(getRoom()?.idStr.orEmpty())
                    .aliasAppend(
                        "render_total_user_count_failed"
                    )
                    .result(-1)
                    .reason(e.message ?: "")
                    .w(),
                "UserInfoMiddleElement"
            )
        }

        if (useNewLayout()) {
            // Under tab type 10 the left/right texts are kept as they are, but the description is
            // still refreshed.
            if (presenter?.currentTabType != 10) {
                UIUtils.setText(ticketNumberLeftView, msg)
                getContext()?.run {
                    val secondTitle = getString(
                        R.string.live_room_current_room_total_user_label,
                        ""
                    )
                    UIUtils.setText(ticketNumberRightView, secondTitle)
                }
            }
            val userName = getRoom()?.owner?.nickName.orEmpty()
            val rightText = ticketNumberRightView?.text ?: ""
            val leftText = ticketNumberLeftView?.text ?: ""

            userInfoVM.infoContext.anchorContentDesc.value = "$userName$rightText$leftText"
        } else {
            // Old layout: the raw string is formatted into the label and written to the single
            // view.
            getContext()?.run {
                val secondTitle = getString(R.string.live_room_current_room_total_user_label, msg)
                ticketNumberView?.text = secondTitle
            }
        }
    }

    /**
     * Disposing the previous animation first keeps only one subtitle animation on the shared view.
     */
    private fun showSubTitleAnim(s: UserInfoSubTitleAnimEvent) {
        subtitleDisposable?.takeIf { !it.isDisposed }?.dispose()
        // show subTitle with an anim
        subtitleDisposable = showSubTitle(s.content, s.color, s.durationInMs)
    }

    /**
     * Text and colour are set even when no anchor view exists, and then null is returned with
     * nothing animated. Unlike getAvatarView, the new-style container is used here whether or not
     * it is visible.
     */
    private fun showSubTitle(content: String?, color: Int, durationInMs: Long): Disposable? {
        mNameAreaTempAnimSubTitleView.text = content
        mNameAreaTempAnimSubTitleView.setTextColor(color)
        val anchorView = diggWidget?.createView() ?: ticketNumberNewStyleView ?: ticketNumberView ?: return null
        return SubTitleAnimUtils.playSubTitleAnim(mNameAreaTempAnimSubTitleView, anchorView, durationInMs) { }
    }

    /**
     * On renderEmpty: width becomes wrap_content, right padding 10dp, and the name is capped at
     * 150dp in the new landscape style, else 84dp. A MaxWidthLinearLayout container is capped at
     * 200dp. Nothing changes if bindViews found no name view.
     */
    private fun resetUserNameLayout() {
        if (userNameView == null) {
            return
        }
        val layoutParams = userNameLayout.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        userNameLayout.layoutParams = layoutParams
        userNameLayout.setPadding(
            userNameLayout.paddingLeft,
            userNameLayout.paddingTop,
            ResUtil.dpToPxInt(10.0f),
            userNameLayout.paddingBottom
        )
        userNameView?.maxWidth = ResUtil.dpToPxInt(if (LandscapeStyle.isNewStyleEnabled()) 150.0f else 84.0f)
        if (userNameLayout is MaxWidthLinearLayout) {
            (userNameLayout as MaxWidthLinearLayout).setMaxWidth(UIUtils.dip2Px(getContext(), 200.0f).toInt())
        }
    }

    private fun bindEnterPriseTag() {
        getRoom()?.owner?.let { owner ->
            EnterpriseBadgeHelper.bindEnterpriseBadge(verifyTagView, owner)
        }
    }

    /**
     * Logs the exclusive-show event only when the room is a VIP room; other rooms log nothing.
     */
    private fun showVipExclusive() {
        if (getRoom()?.isVipRoom == true) {
            EventTracker.getInstance()
                .sendLog("livesdk_livevip_exclusive_live_show", null, EventParams(), Room::class.java)
        }
    }

    /**
     * poi标签渲染
     */
    private fun showPoiLabel(label: AnchorTabLabel?) {
        // Called from renderPoi and from poiObserver with the updated label. Each call builds a
        // new presenter over certContainer, shows the label, observes data_anchor_poi, and logs a
        // tag-show event.
        if (label == null) {
            return
        }
        val poiLabelPresenter = PoiLabelPresenter { certContainer }
        poiLabelPresenter.hide()
        poiLabelPresenter.show(label)
        dataCenter.observe("data_anchor_poi", poiObserver)
        currentPresenter = poiLabelPresenter

        val params = hashMapOf("tag_type" to "poi", "tag_order" to "1")
        EventTracker.getInstance()
            .sendLog("livesdk_tag_show", params, EventParams::class.java, Room::class.java)
    }

    /**
     * poi 数据变化时刷新标签
     */
    private val poiObserver: Observer<KVData> = object : Observer<KVData> {
        // A positive after_poi_id rewrites the room's tab label and shows it again. Otherwise
        // degrade_tab_type is read as a map from tab type to tab type: with {"3":"8"} and current
        // type 3, the element is cleared and the room's anchorTabType becomes 8 before the
        // presenter re-renders.
        override fun onChanged(kvData: KVData?) {
            if (kvData == null) return
            if ("data_anchor_poi" == kvData.key) {
                // A null payload becomes an empty string. An empty or malformed string is
                // ignored.
                val basePoiEvent = kvData.data as String? ?: ""
                val basePoiEventObj = try { JSONObject(basePoiEvent) } catch (e: JSONException) { return }
                val afterPoiName = basePoiEventObj.optString("after_poi_name")
                val afterPoiId = basePoiEventObj.optLong("after_poi_id")
                val degradeTabType = basePoiEventObj.optString("degrade_tab_type")

                if (afterPoiId > 0) {
                    val label = getAnchorTabLabel()
                    label?.content = afterPoiName
                    label?.key = afterPoiId.toString()
                    showPoiLabel(label)
                } else if (!TextUtils.isEmpty(degradeTabType)) {
                    val degradeTableMap = try { JsonUtils.toStringMap(JSONObject(degradeTabType)) } catch (e: JSONException) { return }
                    // The key is the tab type as a string, so a null presenter looks up "null".
                    val tab = degradeTableMap[presenter?.currentTabType.toString()]
                    if (degradeTableMap.isNotEmpty() && !TextUtils.isEmpty(tab)) {
                        onPause() // 隐藏UI
                        // The map value must parse as an Int; toInt throws on any other text.
                        getRoom()?.anchorTabType = tab!!.toInt()
                        presenter?.renderAnchorTabType()
                    }
                }
            }
        }
    }

    /**
     * Acts only when a digg controller exists and the tab type is 5. It hides the tab view and
     * shows the name area transparent, then a 500 ms timer on the main thread restores full alpha.
     * The timer sits in disposables, so clearing them cancels the fade-in.
     */
    private fun showNameAfterDelay() {
        if (diggWidget != null) {
            val middlePresenter = presenter

            if (middlePresenter != null && middlePresenter.currentTabType == 5) {
                middlePresenter.hideTabView()
                userNameLayout.visibility = View.VISIBLE
                userNameLayout.alpha = 0f
                disposables.add(
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { userNameLayout.alpha = 1f }
                )
            }
        }
    }

    /**
     * Shown only to non-anchors in portrait, and only when the room's tab label has an icon. Every
     * other case is reported with its reason, and nothing is drawn.
     */
    private fun showCertBadge() {
        val anchorId = getRoom()?.ownerUserId?.toString().orEmpty()

        if (isAnchor() || !isPortrait()) {
            SpmReporter.report(
                Spm.obtain("a100.c100.d100")
                    .anchorId(anchorId)
                    .roomId(getRoom()?.idStr.orEmpty())
                    .aliasAppend(
                        "render_cert_failed"
                    )
                    .result(-1)
                    .addArg("is_anchor", isAnchor())
                    .addArg("is_portrait", isPortrait())
                    .reason("anchor or portrait is not compliance with rules")
                    .w(),
                "UserInfoMiddleElement"
            )
            return
        }
        val anchorTabLabel = getRoom()?.anchorTabLabel
        val certInfo = anchorTabLabel?.icon
        if (certInfo == null) {
            SpmReporter.report(
                Spm.obtain("a100.c100.d100")
                    .anchorId(anchorId)
                    .roomId(getRoom()?.idStr.orEmpty())
                    .aliasAppend(
                        "render_cert_failed"
                    )
                    .result(-1)
                    .reason("cert info is null")
                    .w(),
                "UserInfoMiddleElement"
            )
            return
        }
        val certPresenter = CertImagePresenter { certContainer }
        certPresenter.hide()
        certPresenter.show(certInfo)
        currentPresenter = certPresenter
    }

    /**
     * Landscape style: margins are saved first so onPause can restore them. The name gets a 36dp
     * height and -3px side margins, and every count view and the cert container are hidden.
     */
    private fun adjustUserNameLayout() {
        userNameView?.run {
            val lp = layoutParams
            saveMarginParams(lp)

            lp.height = ResUtil.dpToPxInt(36.0f)
            UIUtils.updateLayoutMargin(this, -3, 0, -3, 0)
            layoutParams = lp

            UIUtils.setViewVisibility(ticketNumberLeftView, View.GONE)
            UIUtils.setViewVisibility(ticketNumberRightView, View.GONE)
            UIUtils.setViewVisibility(ticketNumberNewStyleView, View.GONE)
            UIUtils.setViewVisibility(ticketNumberView, View.GONE)
            UIUtils.setViewVisibility(certContainer, View.GONE)
        }
    }

    /**
     * Copies only width, height and the four margins into a fresh params object, so later edits to
     * the live params do not change the snapshot.
     */
    private fun saveMarginParams(layoutParams: ViewGroup.LayoutParams) {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height)
            params.topMargin = layoutParams.topMargin
            params.bottomMargin = layoutParams.bottomMargin
            params.rightMargin = layoutParams.rightMargin
            params.leftMargin = layoutParams.leftMargin
            marginParams = params
        }
    }

    private fun onUserNameLayoutVisibilityChanged(visible: Boolean) {
        // intentionally empty
    }

    /**
     * True for any of the four live kinds when checkAnchorByDataCenter reports no anchor.
     * isNewFeedLayout is then false.
     */
    private fun isAudienceView(): Boolean {
        val isVideoLive = isVideoLive(dataCenter) || isScreenRecordLive(dataCenter) || isAudioLive(dataCenter) || isMediaLive(dataCenter)
        val isAnchor = checkAnchorByDataCenter(dataCenter)
        return isVideoLive && !isAnchor
    }

    private fun checkAnchorByDataCenter(dataCenter: DataCenter?): Boolean {
        if (dataCenter != null) {
            val isAnchorData: Boolean = dataCenter.get("data_is_anchor", false)
            val roomData: Room? = dataCenter.get("data_room", null)
        }
        return false
    }

    /**
     * The name area's ticket views, in which the digg count flipper (IDiggService) flips with
     * [flipType] ("new", "flip", "flip_extra", "flip_active"): the left/right pair of the new
     * layout, else the single ticket view.
     */
    private inner class DiggCountViews(private val flipType: String) : BaseViewWidget.Initializer {
        override fun getTitle(): String = flipType

        override fun getTabs(): List<Pair<String, String>> = emptyList()

        override fun getLayoutRes(): Int = 0

        /**
         * Both views are unwrapped with !!, so the flipper needs bindViews to have found
         * ticket_number_left and ticket_number_right, or these calls throw.
         */
        override fun getHeaderView(): View = ticketNumberLeftView!!

        override fun getBottomView(): View = ticketNumberRightView!!

        override fun getTopView(): View? = ticketNumberView

        override fun getFooterView(): View? = null
    }

    /**
     * Null when there is no room; otherwise the room's current tab label, which poiObserver edits
     * in place.
     */
    private fun getAnchorTabLabel(): AnchorTabLabel? {
        val room = getRoom() ?: return null
        return room.anchorTabLabel
    }
}
