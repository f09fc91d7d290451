/*
 * Handles the link-panel route. It parses the panel type and activity id, logs and reports them,
 * then branches on the room's live mode. In audio mode it only shows a failure toast for the two
 * setting panels. In video mode it stores both values in view models and, depending on the
 * interaction service's current scene, either opens the link panel through that service or posts
 * an EmptyEvent. Any other mode does nothing beyond logging.
 */
package app.live.tasks.handlers

import app.core.ServiceLocator
import app.common.util.ToastUtils
import app.events.EventBus
import app.link.event.SytaToReporter
import app.live.config3.LinkPanelType
import app.live.event.EmptyEvent
import app.live.model3.LiveMode
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils

@SchemaRoute("webcast_inroom_linkpanel")
class LinkPanelHandler : SchemaHandler<Unit>() {
    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34162).isSupported) {
            // toInt() throws NumberFormatException when open_panel_type is missing (the text
            // "null") or not numeric, before anything is logged.
            val openPanelType = queryParameterMap["open_panel_type"].toString().toInt()
            val platformActivityId = queryParameterMap["platform_activity_id"].toString()
            LogUtils.debug("receive_open_panel_for_schema_event",
                    "receive params : openPanelType = $openPanelType, platformActivityId = $platformActivityId")
            SytaToReporter.logOpenPanelForSchema(openPanelType, platformActivityId)
            val liveMode = LiveRoomViewModel.getOrCreate()?.liveMode?.value
            val vGetService = ServiceLocator.getService(IInteractService::class.java)!!
            val currentScene = vGetService.currentScene
            if (LiveMode.AUDIO == liveMode) {
                if (openPanelType == LinkPanelType.LINK_METHOD_SETTING_PANEL.value) {
                    ToastUtils.showResToast(R.string.garvinia_open_link_method_setting_panel_failed)
                } else if (openPanelType == LinkPanelType.PAID_LINK_SETTING_PANEL.value) {
                    ToastUtils.showResToast(R.string.garvinia_open_paid_link_setting_panel_failed)
                }
            } else if (LiveMode.VIDEO == liveMode) {
                LiveRoomViewModel.getOrCreate()?.apply {
                    // These values are written before the scene check, so they stay set even on
                    // the paths that return without posting.
                    this.openPanelType.value = openPanelType
                    InteractionViewModel.getOrCreate()?.pixEnterFrom?.value = platformActivityId
                }

                // Scenes 0, 4 and 13 fall through to posting EmptyEvent, scenes 8 and 12 open the
                // panel through the service instead, and every other scene returns with nothing
                // further.
                if (currentScene != 0 && currentScene != 4) {
                    if (currentScene == 8 || currentScene == 12) {
                        ServiceLocator.getService(IInteractService::class.java)!!.evroNexService.showLinkPanel()
                        return
                    } else {
                        if (currentScene != 13) return
                    }
                }
                EventBus.getInstance().post(EmptyEvent())
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
