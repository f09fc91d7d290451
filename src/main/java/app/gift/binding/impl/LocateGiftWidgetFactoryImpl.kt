/*
 * Builds the gift panel dialog used to locate a gift. For an interactive room it returns a
 * VSGiftPanelDialog carrying the caller's context, DataCenter, gift view model and locate info.
 * For any other room it returns null and leaves the choice to the caller. A patch set in
 * changeQuickRedirect is tried first and its result wins when supported.
 */
package app.gift.binding.impl

import android.content.Context
import app.accessibility.widget.CommonDialogFragment
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.message3.RoomUtils
import app.gift.view2.LocateGiftWidgetFactory
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gift.vs.dialog.VSGiftPanelDialog

class LocateGiftWidgetFactoryImpl : LocateGiftWidgetFactory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createLocateGiftWidget(
        outerContext: Context,
        dataCenter: DataCenter?,
        giftDataModel: RoomGiftViewModel?,
        locateGiftInfo: LocateGiftInfo?
    ): CommonDialogFragment? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(
                arrayOf(outerContext, dataCenter, giftDataModel, locateGiftInfo),
                this,
                patch,
                false,
                66848
            )
            if (proxy.isSupported) {
                return proxy.result as CommonDialogFragment?
            }
        }
        if (RoomUtils.isInteractive(dataCenter)
        ) {
            val interactDialog: CommonDialogFragment
            interactDialog = VSGiftPanelDialog().apply {
                this.activityContext = outerContext
                // Full screen follows the "data_is_anchor" flag. A null DataCenter or a missing
                // key gives false, so the panel then opens in its non-full-screen form.
                this.fullScreen = dataCenter?.get("data_is_anchor", false) ?: false
                this.dataCenter = dataCenter
                this.giftDataModel = giftDataModel
                this.locateGiftInfo = locateGiftInfo
            }
            return interactDialog
        }
        return null
    }
}
