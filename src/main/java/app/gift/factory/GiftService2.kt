/*
 * Declares the gift plugin service. initAllPlugin builds the plugins, and pauseAll and destroyAll
 * drive their lifecycle. The getters expose the resulting plugin map, banner handler list and
 * widget list, while locateGift and getDataModel return nullable results.
 */
package app.gift.factory

import android.content.Context
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import app.accessibility.widget.CommonDialogFragment
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.effect.GiftPanelView
import app.gift.tray.TrayListener

interface GiftService2 {
    fun locateGift(dataCenter: DataCenter?, context: Context, viewModel: RoomGiftViewModel?, locationInfo: LocateGiftInfo?): CommonDialogFragment?

    fun getDataModel(dataCenter: DataCenter?): TrayListener?

    fun pauseAll()

    fun getContext(): Context

    fun getPlugins(): Map<GiftBannerType, GiftPlugin>

    fun openGiftPanel()

    fun getBannerPlugins(): List<GiftBannerHandler>

    fun getWidgets(): List<GiftPanelView>

    fun initAllPlugin(context: Context, dataCenter: DataCenter)

    fun destroyAll()
}
