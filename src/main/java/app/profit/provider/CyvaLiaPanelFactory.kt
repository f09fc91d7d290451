/*
 * Builds a new CyvaLiaViewModel each time it is invoked as a function, wiring room data, a URL
 * resolver, a panel service and a widget holder into it. The panel service is the hub: it wraps
 * the URL resolver, then receives three panel factories and a chain of entrance filters, two of
 * which depend on a setting flag. Each service slot is filled through setIfEmpty, so a slot that
 * already holds a value keeps it. A PatchProxy check runs first and can return a ready view model
 * instead.
 */
package app.profit.provider

import android.content.Context
import app.live.room.LiveRoomViewModel
import app.ui.util.ActivityTransmission
import app.cyvalia.panel.CyvaLiaPanelService
import app.cyvalia.panel.CyvaLiaPanelViewModel
import app.cyvalia.panel.CyvaLiaUrlResolver
import app.browser.panel.BrowserPanelFactory
import app.browser.panel.LynxPanelFactory
import app.browser.panel.WebPanelFactory
import app.live.cyvalia.entrance.CyvaLiaEntrance
import app.live.cyvalia.entrance.GiftFailDialogHandler
import app.live.cyvalia.entrance.LightPageEntrance
import app.profit.provider.panel.filter.LiveAdEntrance
import app.profit.provider.panel.filter.PrivilegeEntrance
import app.live.cyvalia.entrance.SendGiftJoinHandler
import app.profit.provider.panel.filter.ValvoDorEntrance
import app.cyvalia.animation.CyvaLiaWidgetHolder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import valvodor.model.RoomInfo

class CyvaLiaPanelFactory(
    private val repository: CyvaLiaDialogProvider,
    private val dataHolder: RoomInfo,
    private val roomContext: LiveRoomViewModel,
    private val context: Context,
    private val dataCenter: DataCenter
) : () -> CyvaLiaViewModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing is cached: every call builds a new view model and a new set of services around it.
     */
    override fun invoke(): CyvaLiaViewModel {
        var args = arrayOfNulls<Any>(0)
        val result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 28936)
        if (result.isSupported) {
            return result.result as CyvaLiaViewModel
        }
        return CyvaLiaViewModel().apply {
            var appInfo = CyvaLiaViewModel3(dataHolder)
            var viewModel = CyvaLiaViewModel2(roomContext, appInfo)
            var urlResolver = CyvaLiaUrlResolver(roomContext, appInfo, context)
            var panelService: CyvaLiaPanelService = CyvaLiaPanelViewModel(urlResolver)
            var widgetService = CyvaLiaWidgetHolder(roomContext.isMergeValvoDor)
            // The same appInfo object backs the data view model, the URL resolver and two of the
            // filters, so they all share one instance.
            repository.setIfEmpty(appInfo)
            dataService.setIfEmpty(viewModel)
            this.panelService.setIfEmpty(panelService)
            this.widgetService.setIfEmpty(widgetService)
            lynxConfigService.setIfEmpty(urlResolver)
            // Factories are registered in this order; their precedence depends on how
            // CyvaLiaPanelService uses that order.
            panelService.addFactory(BrowserPanelFactory(context))
            panelService.addFactory(WebPanelFactory(context))
            panelService.addFactory(LynxPanelFactory(context))
            // LinkedHashMap keeps insertion order; here it holds a single live_ad entry that is
            // handed to LiveAdEntrance.
            var liveAdMap = LinkedHashMap<String, String>()
            // When the room came from the other ad source, its extra wins even if the plain ad
            // source also matches. With only the plain ad source, the ad extra is used, and with
            // neither, the value is an empty string. Each extra is turned into a JSONObject and
            // then back to text.
            liveAdMap.put("live_ad", if (ActivityTransmission.isAdSource(dataCenter) || ActivityTransmission.isOtherAdSource(dataCenter)) (if (ActivityTransmission.isOtherAdSource(dataCenter)) JSONObject(ActivityTransmission.getOtherAdExtra(dataCenter)) else JSONObject(ActivityTransmission.getAdExtra(dataCenter))).toString() else "")
            // The label selects the factory's own constructor repository rather than any member of
            // the same name on the view model being built.
            var valvoDorInfo = this@CyvaLiaPanelFactory.repository.createDialog(dataCenter)
            panelService.addFilter(CyvaLiaEntrance(appInfo, urlResolver))
            panelService.addFilter(GiftFailDialogHandler(urlResolver))
            panelService.addFilter(LightPageEntrance())
            panelService.addFilter(LiveAdEntrance(roomContext, appInfo, liveAdMap))
            panelService.addFilter(ValvoDorEntrance(valvoDorInfo, roomContext))
            // With the flag off, only the five filters above are registered; with it on, the
            // privilege and gift-join filters are added after them.
            if (LiveSettingKeys.FANS_CLUB_PANEL_FILTER_ENABLE.value) {
                panelService.addFilter(PrivilegeEntrance(roomContext, context))
                panelService.addFilter(SendGiftJoinHandler(context))
            }
        }
    }
}
