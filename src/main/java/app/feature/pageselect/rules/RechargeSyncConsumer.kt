/*
 * On every user info emission, the value itself unused and possibly null, syncs the recharge
 * center, posts a dialog reset and then a list sync event, and finally asks the panel view model
 * to update its state.
 */
package app.feature.pageselect.rules

import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.gift.helper.GiftViewModels
import app.user.model2.UserInfo
import com.bytedance.android.live.recharge.IRechargeService
import io.reactivex.functions.Consumer

class RechargeSyncConsumer constructor(val controller: GiftPanelViewModel) : Consumer<UserInfo?> {
    override fun accept(userInfo: UserInfo?) {
        ServiceLocator.getService(IRechargeService::class.java).rechargeCenter().sync()
        GiftViewModels.postGiftEvent(PanelEvent.ResetDialogEvent)
        GiftViewModels.postGiftEvent(PanelEvent.SyncListEvent(false, true, 3, false, 9))
        controller.updateState()
    }
}
