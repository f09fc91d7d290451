package live.gift.fastgift

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarBubble
import app.live.broadcast.toolbar.BubbleManager
import app.live.model.state.CountState
import app.live.model.state.ShowMvpPunishCommand
import app.live.model.state.IconBubbleCommand
import app.live.model.state.IconGrayCommand
import app.live.ticketsale.PaidLiveUtils
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.live.stats.EventTracker
import app.gift.trace.GiftWidgetTraceHelper
import app.reddot.DotInfo
import app.live.popup.CountDownFactory
import io.reactivex.disposables.Disposable

/**
 * 快捷礼物触发类
 */
class ToolbarFastGiftBehavior(
    context: Context?,
    giftViewModel: LiveRoomViewModel?
) : ToolbarManager3.ToolbarListener,
    Observer<KVData> {

    /**
     * The view handed in by onLoad. It anchors the MVP popup and the bubble, and is cast to
     * FastGiftView to change gray state, so the command handlers do nothing to it until onLoad has
     * run.
     */
    @JvmField
    var toolbarView: View? = null
    /**
     * Only one popup is kept. A new ShowMvpPunishCommand dismisses the one showing and replaces
     * this reference, and onUnload dismisses and clears it.
     */
    @JvmField
    var popup: CountDownFactory? = null
    /**
     * Cleared in onUnload, so later popup and bubble commands skip their work because both need a
     * non-null context.
     */
    @JvmField
    var context: Context? = context
    /**
     * May start null. onLoad fills it from the DataCenter, and getRoom and the paid checks read
     * it.
     */
    @JvmField
    var giftViewModel: LiveRoomViewModel? = giftViewModel
    @JvmField
    var dataCenter: DataCenter? = null
    /**
     * Disposed in onUnload, but nothing in this class assigns it.
     */
    @JvmField
    var disposable: Disposable? = null

    /**
     * Clicks do nothing here; the bubble path reaches the fast-gift click through
     * FastGiftView.onFastGiftClick instead.
     */
    override fun onClick(v: View) {

    }

    /**
     * Stores the view and DataCenter first, because getRoom, onCommand and onChanged all read
     * them, then sets button visibility and the initial gray state.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior onLoad")
        
        // A view model passed to the constructor is kept; otherwise one is looked up or created
        // from this DataCenter.
        giftViewModel = giftViewModel ?: LiveRoomViewModel.getOrCreate(dataCenter)

        toolbarView = view
        this.dataCenter = dataCenter

        // Registers this object so that onChanged re-checks the gray state when the paid-live info
        // changes.
        dataCenter.observe("paid_live_paid_info_update", this)

        val room = getRoom()
        val enableGift = room?.mRoomAuthStatus?.enableGift == true

        // In media rooms the button shows only when gifts are enabled and a fast gift exists. For
        // example, with enableGift true but fastGift null it is still hidden. Other rooms skip
        // this block.
        if (room?.isMediaRoom == true) {
            if (!enableGift) {
                ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
            } else if (GiftManager.inst().fastGift != null) {
                ToolbarManager2.getInstance().show(ToolbarButton.FAST_GIFT.extended())
            } else {
                ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
            }
        }

        val context = this.context
        if (context != null) {
            // The button is gray when the paid live has not been bought yet or a delivery tip
            // should show.
            val paid = PaidLiveUtils.isPaidNotPurchased(dataCenter) || PaidLiveUtils.shouldShowDeliveryTip(giftViewModel)
            val fastGiftView = view as? FastGiftView
            fastGiftView?.initData(dataCenter)
            fastGiftView?.onGrayStateChanged(paid)

            // This check runs for every room type, so a missing fast gift hides the button even
            // outside media rooms.
            if (GiftManager.inst().fastGift == null) {
                ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
            }
        }
    }

    /**
     * Undoes onLoad's setup. Clearing context makes later popup and bubble commands skip.
     */
    override fun onUnload(view: View, center: DataCenter) {
        GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior onUnload")

        popup?.dismiss()
        popup = null
        context = null
        disposable?.dispose()
    }

    override fun onCommand(e: ToolbarEvent) {
        if (e is CountState) {
            GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior command VisibilityCommand")
            // A count of zero closes any popup. The button is then hidden only if it is visible
            // now and gifts are disabled, either in a media room or under disable style 1.
            if (e.count == 0) {
                popup?.dismiss()

                if (ToolbarManager2.getInstance().isVisible(ToolbarButton.FAST_GIFT)) {
                    val room = getRoom()
                    val enableGift = room?.mRoomAuthStatus?.enableGift == true

                    if (room?.isMediaRoom == true && !enableGift) {
                        ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
                    }

                    val disableStyle = LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value
                    if (disableStyle == 1 && !enableGift) {
                        ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
                    }
                }
            }
        } else if (e is ShowMvpPunishCommand) {
            GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior command ShowMvpPunishCommand")

            val room = getRoom()
            val enableGift = room?.mRoomAuthStatus?.enableGift == true

            // Under disable style 1 with gifts disabled, the popup, bubble and gray branches all
            // return early.
            if (LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value == 1 && !enableGift) {
                return
            }

            // Both values in the progress text are formatted as 0.
            val content = SpannableStringBuilder(ScreenUtils2.getFormattedString(R.string.garvinia_pk_mvp_punish_gift_progress, 0, 0))
                .apply {
                    // Colors only the first character, a span as long as "0".
                    setSpan(ForegroundColorSpan(Color.parseColor("#ffc95c")), 0, "0".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            // 仅在工具栏按钮已挂载时展示弹窗，已展示的先关闭
            val context = context
            if (toolbarView?.parent != null && context != null) {
                // The old popup is dismissed before the new one is built, so only one is on screen
                // and the field always points at the newest.
                if (popup?.isShowing == true) {
                    popup?.dismiss()
                }
                val popup = CountDownFactory.create(context).setLayoutId(R.layout.garvinia_popup_pk_mvp_toolbar).setCancelable(true).build()

                this.popup = popup
                if (popup != null) {
                    popup.contentView.findViewById<TextView>(R.id.tv_content)?.text = content
                    val anchor = toolbarView
                    if (anchor != null) {
                        // Shown at the toolbar view with a vertical offset of -2 dp converted to
                        // pixels.
                        popup.show(anchor, 1, 0, 0, ScreenUtils2.dpToPxInt(-2f))
                    }
                }
            }
        } else if (e is IconBubbleCommand) {
            GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior command IconBubbleCommand")

            val room = getRoom()
            val enableGift = room?.mRoomAuthStatus?.enableGift == true

            if (LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value == 1 && !enableGift) {
                return
            }

            // The bubble manager comes from the DataCenter's view model, not from giftViewModel,
            // and is cast to a manager of IconBubbleCommand.
            val manager = LiveRoomViewModel.getOrCreate(dataCenter)?.toolbarBubbleManager?.value as BubbleManager<IconBubbleCommand>?
            val context = context
            val view = toolbarView

            if (manager != null && context != null && view != null) {
                // The lambda reads toolbarView again when it runs and triggers the fast-gift click
                // with argument 2.
                manager.dispatch(e, ToolbarBubble(context, view)) {
                    (toolbarView as? FastGiftView)?.onFastGiftClick(2)
                }
            }

            // Logged even when no bubble was dispatched because the manager, context or view was
            // null.
            logBubbleShow(e.params)
        } else if (e is IconGrayCommand) {
            GiftWidgetTraceHelper.logTrace("ToolbarFastGiftBehavior command IconGrayCommand")

            val room = getRoom()
            val enableGift = room?.mRoomAuthStatus?.enableGift == true

            if (LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value == 1 && !enableGift) {
                return
            }

            (toolbarView as? FastGiftView)?.onGrayStateChanged(e.gray)
        }
    }

    /**
     * Only the paid-info key is handled; other keys and null values are ignored.
     */
    override fun onChanged(value: KVData?) {
        when (value?.key) {
            "paid_live_paid_info_update" -> {
                val manager = GiftManager.inst()
                if (manager.fastGift != null) {
                    // Uses shouldShowTicketEntry where onLoad uses isPaidNotPurchased, and changes
                    // nothing when no fast gift exists.
                    val paid = PaidLiveUtils.shouldShowTicketEntry(giftViewModel) || PaidLiveUtils.shouldShowDeliveryTip(giftViewModel)
                    (toolbarView as? FastGiftView)?.onGrayStateChanged(paid)
                }
            }
        }
    }

    /**
     * Both overrides only return the interface defaults.
     */
    override fun getDotInfo(): DotInfo? = super.getDotInfo()

    override fun shouldShow(): Boolean = super.shouldShow()

    /**
     * The view model's current room comes first, then the DataCenter's "data_room" entry, and null
     * if neither is set.
     */
    fun getRoom(): Room? {
        return giftViewModel?.currentRoom?.value ?: dataCenter?.get<Room?>("data_room", null)
    }

    /**
     * Missing keys become empty strings. With null params, only user_id is sent.
     */
    private fun logBubbleShow(params: Map<String, String>?) {
        val data = HashMap<String, String>()
        if (params != null) {
            data["message_type"] = params["message_type"] ?: ""
            data["ploy_id"] = params["ploy_id"] ?: ""
        }
        // The current user's id is always added, whatever params holds.
        data["user_id"] = (ServiceLocator.getService(IUserService::class.java)).user().currentUserId.toString()

        EventTracker.getInstance().track("commonguide_popup_show", data, Room::class.java)
    }
}
