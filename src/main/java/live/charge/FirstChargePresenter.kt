/*
 * Adapts the first-charge view model and actions to the RechargeEntry contract, so callers query
 * state and open dialogs through one object. Both helpers are built from the room's
 * LiveRoomViewModel when the presenter is constructed. Most getters read the chargeCheck info and
 * its optional extra, falling back to an empty string, zero, false or null when a piece is
 * missing. The dialog entry points need a non-null DataCenter.
 */
package live.charge

import android.content.Context
import android.content.DialogInterface
import app.event3.CompletableViewModel
import app.event3.findViewModel
import app.events.EventBus
import app.live.recharge2.FirstChargeInfo
import app.live.room.LiveRoomViewModel
import app.recharge.api.RechargeEntry
import app.recharge.contract.PanelMarker
import g.a.a.b.service.firstrecharge.FirstChargeDialog
import app.recharge.model.ChargeRequest
import app.recharge.viewmodel.FirstChargeActions
import app.recharge.viewmodel.FirstChargeViewModel
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FirstChargePresenter : CompletableViewModel(), RechargeEntry {

    /**
     * The cast throws if the found view model is not a LiveRoomViewModel, so construction fails
     * instead of deferring the error.
     */
    private val roomContext = findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel

    /**
     * lazyOf wraps an already-created value, so both helpers are built eagerly here, not on first
     * access.
     */
    private val firstChargeApiHolder = lazyOf(FirstChargeViewModel(roomContext))
    private val firstChargeActionHolder = lazyOf(FirstChargeActions(roomContext, this))

    val firstChargeViewModel: FirstChargeViewModel
        get() = firstChargeApiHolder.value

    val firstChargeAction: FirstChargeActions
        get() = firstChargeActionHolder.value

    /**
     * The dataCenter!! makes a null DataCenter throw rather than reach the actions.
     */
    override fun showDialog(context: Context, listener: DialogInterface.OnDismissListener?, dataCenter: DataCenter?) {
        // The given dismiss listener is passed on to showDialog.
        firstChargeAction.showRechargeDialog(context, listener, dataCenter!!)
    }

    override fun createPanel(context: Context, dataCenter: DataCenter?): PanelMarker {
        return FirstChargeDialog(context, dataCenter)
    }

    override fun openRechargePage(context: Context, dataCenter: DataCenter?) {
        val firstChargeAction = firstChargeAction
        // If the recharge context is already showing, the dialog opens at once; otherwise the call
        // goes through showRechargeDialogWhenReady. Neither path passes a dismiss listener.
        if (firstChargeAction.rechargeContext.isShowing) {
            firstChargeAction.showRechargeDialog(context, null, dataCenter!!)
        } else {
            firstChargeAction.showRechargeDialogWhenReady(context, null, dataCenter!!)
        }
    }

    override val label: String
        get() = firstChargeViewModel.chargeCheck.extra?.panelBottomSchemeUrl ?: ""

    override fun getDiamondCount(): Int = firstChargeViewModel.firstChargeDeal?.mDiamondCount ?: 0

    override fun isGiftBagShown(): Boolean = firstChargeViewModel.hasDeal

    override val isShowing: Boolean get() = firstChargeViewModel.showFirstCharge

    override fun getSubscription(): Disposable = firstChargeViewModel.createFirstChargeDisposable()

    override fun logEvent(source: String, chargeReason: String) {
        // Fire-and-forget: the request is posted on the shared EventBus and nothing is returned.
        EventBus.getInstance().post(ChargeRequest(source, chargeReason))
    }

    override val observeState: Observable<FirstChargeInfo> get() = firstChargeViewModel.checkSubject

    override fun getBanner(): ImageModel? {
        val banner = firstChargeViewModel.chargeCheck.extra?.roomChargeBtnImage
        // Images without URLs count as absent, so callers never receive a banner they cannot load.
        return if (banner != null && banner.urls.size > 0) {
            banner
        } else {
            null
        }
    }

    override val isEnabled: Boolean get() = firstChargeViewModel.canShow

    /**
     * Joins each entry's text with no separator, treating null text as empty, so entries "A" and
     * "B" give "AB".
     */
    override val subtitle: String
        get() = firstChargeViewModel.chargeCheck.extra?.panelBottomDesc?.joinToString("") { it.text ?: "" } ?: ""

    override val isLoading: Boolean get() = firstChargeViewModel.hasRecord

    override fun getTitle(): String = firstChargeViewModel.imageUrl

    override val records: List<FirstChargeInfo.ChargePanel.PanelText>?
        get() = firstChargeViewModel.chargeCheck.extra?.giftPanelTopDesc

    /**
     * True only when the first-charge flag is set and the top description list has at least one
     * entry; a missing extra or list gives false.
     */
    override val isDismissed: Boolean get() {
        return firstChargeViewModel.chargeCheck.let { chargeInfo ->
            chargeInfo.firstCharge && chargeInfo.extra?.giftPanelTopDesc?.let { textList ->
                textList.size > 0
            } ?: false
        }
    }

    /**
     * Applies the same non-empty URL check as getBanner, but to the static button image.
     */
    override fun getIcon(): ImageModel? = firstChargeViewModel.chargeCheck.extra?.roomChargeBtnStaticImage?.let { image ->
        if (image.urls.size > 0) image else null
    }

    override val info: FirstChargeInfo
        get() = firstChargeViewModel.chargeCheck
}
