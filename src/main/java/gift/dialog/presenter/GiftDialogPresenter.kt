/*
 * Sends a chosen gift and, for click-to-send gifts or props, opens a combo dialog. Two paths lead
 * into showGiftPanel: canShowAt, when the panel item passes shouldWatchAnchor, and the
 * openBigGiftDialogEvent2 subscription set up at construction. showGiftPanel stores a transaction
 * from buildTransaction on the shared BigGiftViewModel, sends the count, hides the gift panel and
 * may open a BigGiftComboDialog over that same view model. The subscription stays live until
 * onDestroy disposes it.
 */
package gift.dialog.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.event3.getViewModel
import app.common.util.ActivityUtils
import gift.bigsend.BigGiftViewModel
import app.gift.combo.dialog.BigGiftComboDialog
import app.gift.helper.GiftViewModels
import app.gift.helper.getReceiverUser
import app.gift.message2.GiftInfo
import app.gift.message2.PluginInfo
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.gift.info.SendGiftStrategy
import app.gift.info.PluginContext as SendGiftTransaction
import app.gift.message3.GiftReporter
import app.gift.factory.BaseGiftPresenter
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.HideDialogEvent
import app.gift.item.ItemBase
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

class GiftDialogPresenter(dataCenter: DataCenter, context: Context) :
        BaseGiftPresenter(dataCenter, context) {
    /**
     * Scoped to the activity through ViewModelProviders, so everything built on the same activity
     * gets this one instance, including the dialog that receives it.
     */
    private val viewModel: BigGiftViewModel
    /**
     * Only the latest dialog is held. showGiftPanel dismisses it before each send and keeps the
     * old reference when no new dialog is built.
     */
    private var dialog: BigGiftComboDialog? = null

    /**
     * Null when the gift view model or its event is missing, and then no event-driven sends
     * happen.
     */
    private var subscription: Disposable? = null

    init {
        // Throws ClassCastException unless context is a FragmentActivity.
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(BigGiftViewModel::class.java)
        // Event fields fill showGiftPanel by position: isProp is false, awemeFreeGift is 0,
        // buffLevel becomes index, vsSource becomes from, user becomes receiver and
        // isCustomizeGift becomes hidden.
        subscription = GiftViewModels.getGiftViewModel()?.openBigGiftDialogEvent2?.onEvent()?.subscribe { event ->
            showGiftPanel(
                    event.giftId,
                    false,
                    0,
                    event.buffLevel,
                    event.count,
                    event.giftType,
                    event.extra,
                    event.source,
                    event.vsSource,
                    event.user,
                    event.giftSourceLog,
                    event.pluginInfo,
                    event.isCustomizeGift
            )
        }
    }

    override fun onDestroy() {
        // If a redirect is registered and supports this method, its result has already been
        // produced and the body is skipped. The same guard, each with its own id, opens every
        // method below.
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61404).let {  if (it.isSupported) {
                return    }
            }
        // Disposing after the base teardown means no further open events reach showGiftPanel once
        // the presenter is destroyed.
        super.onDestroy()
        subscription?.dispose()
    }

    /**
     * Returns true after logging a double click and sending the gift. Returns false when the item
     * is null or fails shouldWatchAnchor, and in that case nothing is logged or sent.
     */
    override fun canShowAt(panel: ItemBase<*>?, index: Int): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(
            panel,
            index
        ), this, changeQuickRedirect, false, 61399).let {  if (it.isSupported) {
            return it.result as Boolean    }
        }
        if (panel != null && GiftSendHelper.shouldWatchAnchor(panel)) {
            GiftReporter.logGiftDoubleClick(
                    panel.id,
                    panel.data is GiftInfo,
                    true,
                    panel.hidden
            )

            // For example, a Prop with isAwemeFreeGift 1 yields 1, while a GiftInfo item yields 0.
            // count, giftType, extra, source and giftSourceLog keep their defaults, so one gift is
            // sent from SendGiftFrom.GiftDialog.
            showGiftPanel(
                    giftId = panel.id,
                    isProp = panel.data is Prop,
                    awemeFreeGift = (panel.data as? Prop)?.isAwemeFreeGift ?: 0,
                    index = index,
                    from = "gift_panel",
                    receiver = getReceiverUser(),
                    pluginInfos = panel.selectedItems,
                    hidden = panel.hidden
            )
            return true
        }

        return false
    }

    private fun showGiftPanel(
            giftId: Long,
            isProp: Boolean,
            awemeFreeGift: Int,
            index: Int,
            count: Int = 1,
            giftType: String? = "",
            extra: String? = "",
            source: SendGiftFrom? = SendGiftFrom.GiftDialog,
            from: String?,
            receiver: User?,
            giftSourceLog: String? = "",
            pluginInfos: ArrayList<PluginInfo>?,
            hidden: Boolean
    ) {
        // Robust hands booleans over as bytes
        PatchProxy.proxy(arrayOf<Any?>(
            giftId,
            (if (isProp) 1 else 0).toByte(),
            awemeFreeGift,
            index,
            count,
            giftType,
            extra,
            source,
            from,
            receiver,
            giftSourceLog,
            pluginInfos,
            (if (hidden) 1 else 0).toByte()
        ), this, changeQuickRedirect, false, 61402).let {  if (it.isSupported) {
                return    }
            }
        // Close any earlier combo dialog before the transaction it was built around is replaced.
        dialog?.dismiss()
        val roomVM = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
        // Missing orientation data counts as portrait, and a missing anchor flag counts as not the
        // anchor.
        val isPortrait = dataCenter.get("data_is_portrait", true) ?: true
        val isAnchor = roomVM?.isAnchor?.value ?: false
        // The transaction must be set before sendGift, which sends count gifts with it. It is null
        // when resolveGiftContext yields null.
        viewModel.transaction = (
            buildTransaction(
                giftId,
                isProp,
                awemeFreeGift,
                index,
                receiver,
                extra,
                source,
                from,
                giftSourceLog,
                pluginInfos,
                hidden
            )
        )
        viewModel.sendGift(count)

        // With no resolvable activity the gift is still sent, but the panel is not hidden and no
        // dialog opens.
        val activity = ActivityUtils.getActivity(getContext())
        if (activity != null) {
            GiftViewModels.postGiftEvent(HideDialogEvent(java.lang.Boolean.TRUE))
            // For example, a click-to-send gift or any prop opens the dialog, while any other gift
            // is sent once with the panel hidden and no dialog shown.
            if (GiftSendHelper.supportClickToSend(giftId) || isProp) {
                dialog = BigGiftComboDialog(
                    activity,
                    isPortrait,
                    isAnchor,
                    viewModel,
                    dataCenter,
                    giftType ?: ""
                )
                dialog?.show()
            }
        }
    }

    private fun buildTransaction(
            giftId: Long,
            isProp: Boolean,
            awemeFreeGift: Int,
            index: Int,
            receiver: User?,
            extra: String?,
            source: SendGiftFrom?,
            from: String?,
            giftSourceLog: String?,
            pluginInfos: ArrayList<PluginInfo>?,
            hidden: Boolean
    ): SendGiftTransaction? {
        PatchProxy.proxy(arrayOf<Any?>(
            giftId,
            (if (isProp) 1 else 0).toByte(),
            awemeFreeGift,
            index,
            receiver,
            extra,
            source,
            from,
            giftSourceLog,
            pluginInfos,
            (if (hidden) 1 else 0).toByte()
        ), this, changeQuickRedirect, false, 61403).let {  if (it.isSupported) {
                return it.result as SendGiftTransaction?    }
            }
        // receiverId stays null when no receiver is given.
        val receiverId = receiver?.let { GiftSendHelper.getReceiverRoomId(it) }
        // A null source or from falls back to GiftDialog or "gift_panel", and null strings fall
        // back to empty, so callers can pass nullable event fields straight through.
        // ONE_SEND_ONE_REQUEST makes each send one request.
        return GiftSendHelper.resolveGiftContext(
            SendGiftParams(
                giftId,
                source ?: SendGiftFrom.GiftDialog,
                receiver,
                receiverId,
                4,
                giftSourceLog = giftSourceLog ?: "",
                extra = extra ?: "",
                source = from ?: "gift_panel",
                pluginInfo = pluginInfos,
                sendGiftStrategy = SendGiftStrategy.ONE_SEND_ONE_REQUEST,
                isProp = isProp,
                isAwemeFreeGift = awemeFreeGift
            )
        )
    }

    companion object {
        /**
         * Null unless set from elsewhere. Every guarded PatchProxy call above passes it in.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
