/*
 * Exposes the first-charge recharge entry through the RechargeEntry interface by delegating to a
 * FirstChargeViewModel and FirstChargeActions pair, both built once from the room's
 * LiveRoomViewModel. Display queries read optional fields of the view model's info.extra and fall
 * back to empty strings or null when those fields are absent. Dialog and page requests go through
 * the actions object, which also receives this presenter. getSubscription hands the caller the
 * Disposable returned by the view model's data request.
 */
package live.charge

import android.content.Context
import android.content.DialogInterface
import app.event3.CompletableViewModel
import app.event3.DataPropertyFactory
import app.event3.findViewModel
import app.events.EventBus
import app.live.recharge2.FirstChargeInfo
import app.live.room.LiveRoomViewModel
import app.recharge.api.RechargeEntry
import app.recharge.contract.PanelMarker
import app.recharge.dialog.FirstChargeDialog
import app.recharge.model.ChargeRequest
import app.recharge.viewmodel.FirstChargeActions
import app.recharge.viewmodel.FirstChargeViewModel
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FirstChargePresenter : CompletableViewModel(), RechargeEntry {

    /**
     * Resolved at construction, and the cast throws unless findViewModel yields a
     * LiveRoomViewModel. Both holders below read it during initialization, so it must stay
     * declared before them.
     */
    private val roomContext = findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel

    private val firstChargeApiHolder by DataPropertyFactory.constant(this, FirstChargeViewModel(roomContext))
    private val firstChargeActionHolder by DataPropertyFactory.constant(this, FirstChargeActions(roomContext, this))

    val firstChargeViewModel: FirstChargeViewModel
        get() = firstChargeApiHolder.value

    val firstChargeAction: FirstChargeActions
        get() = firstChargeActionHolder.value

    override fun showDialog(context: Context, listener: DialogInterface.OnDismissListener?, dataCenter: DataCenter) {
        firstChargeAction.showDialog(context, null, dataCenter)
    }

    override fun createPanel(context: Context, dataCenter: DataCenter): PanelMarker {
        return FirstChargeDialog(context, dataCenter)
    }

    override fun openRechargePage(context: Context, dataCenter: DataCenter) {
        val firstChargeAction = firstChargeAction
        // When the entry is already showing, the dialog is shown again instead of opening the
        // recharge page.
        if (firstChargeAction.getEntry().isShowing()) {
            firstChargeAction.showDialog(context, null, dataCenter)
        } else {
            firstChargeAction.openRechargePage(context, null, dataCenter)
        }
    }

    override fun getLabel(): String {
        return firstChargeViewModel.info.extra?.panelBottomSchemeUrl ?: ""
    }

    override fun getDiamondCount(): Int = firstChargeViewModel.getDiamondCount()

    override fun isGiftBagShown(): Boolean = firstChargeViewModel.isGiftBagShown

    override fun isShowing(): Boolean = firstChargeViewModel.isShowing

    override fun getSubscription(): Disposable = firstChargeViewModel.requestData()

    override fun logEvent(source: String, chargeReason: String) {
        // Only posts a ChargeRequest event carrying the source and reason; no state in this
        // presenter changes.
        EventBus.getInstance().post(ChargeRequest(source, chargeReason))
    }

    override fun observeState(): Observable<FirstChargeInfo> = firstChargeViewModel.getStateObservable()

    override fun getBanner(): ImageModel? {
        val banner = firstChargeViewModel.info.extra?.roomChargeBtnImage
        // A banner without any URL is treated as absent, so callers get null rather than an empty
        // image.
        return if (banner != null && banner.urls.size > 0) {
            banner
        } else {
            null
        }
    }

    override fun isEnabled(): Boolean = firstChargeViewModel.isEnabled

    override fun getSubtitle(): String {
        return firstChargeViewModel.info.extra?.panelBottomDesc ?: ""
    }

    override fun isLoading(): Boolean = firstChargeViewModel.isLoading

    override fun getTitle(): String = firstChargeViewModel.getTitle()

    override fun getRecords(): List<FirstChargeInfo.ChargePanel.PanelText>? {
        return firstChargeViewModel.info.extra?.giftPanelTopDesc
    }

    override fun isDismissed(): Boolean {
        // True only when the info is marked as first charge and the top panel text list exists and
        // is non-empty. A null extra or a null list gives false.
        return firstChargeViewModel.info.let { chargeInfo ->
            chargeInfo.isFirstCharge && chargeInfo.extra?.giftPanelTopDesc?.let { textList ->
                textList.size > 0
            } ?: false
        }
    }

    /**
     * Same rule as getBanner, applied to the static button image.
     */
    override fun getIcon(): ImageModel? = firstChargeViewModel.info.extra?.roomChargeBtnStaticImage?.let { image ->
        if (image.urls.size > 0) image else null
    }

    override fun getInfo(): FirstChargeInfo {
        return firstChargeViewModel.info
    }
}
