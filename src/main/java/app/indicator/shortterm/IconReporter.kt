/*
 * Builds event-log parameter maps for short-term live-room icons and sends each one through the
 * EventTracker singleton, with Room and EventParams as filter classes. Click, show, limited-show
 * and participate events share the icon name, order and description fields. They then pass through
 * addCommonParams, which adds an is_anchor flag and, for some portal icon types, a portal_id.
 * Create and destroy events for short-touch icons take a separate path that sends priority, url
 * and source and adds no common fields.
 */
package app.indicator.shortterm

import android.graphics.Rect
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.feature.icon.ShortTermIcon
import app.live.model3.LuckyBoxConfig
import app.core.ServiceLocator
import app.spm.SpmSource
import live.privilege.chat.service.DialogManager
import live.search.params.EventParams
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room

object IconReporter {

    private val emptyRect = Rect(0, 0, 0, 0)

    @JvmStatic
    fun reportIconClick(icon: ShortTermIcon, order: Int) {
        // A negative order is dropped and no event is sent, whereas reportIconShow logs any order
        // it is given.
        if (order < 0) return

        val params = mutableMapOf(
            "icon_name" to icon.typeId.toString(),
            "icon_order" to order.toString(),
            "icon_description" to icon.iconDesc
        )
        addCommonParams(params, icon)
        EventTracker.getInstance().sendLog(
            "icon_click", params, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Answers whether the entry animation of a short-term icon (type [type], room entered at
     * [startTime]) is to be left out; the live room's AnimatedOverlayPresenter keeps the answer as
     * its skipEntryAnimation. Nothing in the app limits entry animations (the VS twin
     * StiStatePresenter plays every one), so none is left out.
     */
    @JvmStatic
    fun canPlayEntryAnimation(startTime: Long, type: String, isBigScreen: Boolean): Boolean = false

    @JvmStatic
    fun reportIconDraw() {
        // Null params are passed, so this event carries no icon fields.
        EventTracker.getInstance().sendLog(
            "icon_draw", null, Room::class.java, EventParams::class.java
        )
    }

    @JvmStatic
    fun reportIconParticipate(typeId: Int, participateType: String) {
        // Returns silently when there is no view model, no manager, or no icon with this typeId.
        // If typeIds repeat, the first match is used. Its list index becomes icon_order, so the
        // third icon in the list gives "2".
        val manager = LiveRoomViewModel.getOrCreate()?.shortTermIndicatorManager?.value
        val icons = manager?.getIcons() ?: return
        val icon = icons.firstOrNull { it.typeId == typeId }
            ?: return
        val params = mutableMapOf(
            "icon_name" to icon.typeId.toString(),
            "icon_order" to icons.indexOf(icon).toString(),
            "participate_type" to participateType,
            "icon_description" to icon.iconDesc
        )
        addCommonParams(params, icon)
        EventTracker.getInstance().sendLog(
            "icon_participate", params, Room::class.java, EventParams::class.java
        )
    }

    @JvmStatic
    fun reportIconShow(icon: ShortTermIcon, order: Int) {
        val params = mutableMapOf(
            "icon_name" to icon.typeId.toString(),
            "icon_order" to order.toString(),
            "icon_description" to icon.iconDesc
        )
        addCommonParams(params, icon)
        EventTracker.getInstance().sendLog(
            "icon_show", params, Room::class.java, EventParams::class.java
        )
    }

    @JvmStatic
    fun reportIconShowLimited(icon: ShortTermIcon, order: Int, forbiddenReason: String) {
        val params = mutableMapOf(
            "icon_name" to icon.typeId.toString(),
            "icon_order" to order.toString(),
            "icon_description" to icon.iconDesc,
            "limitation_type" to forbiddenReason
        )
        addCommonParams(params, icon)
        EventTracker.getInstance().sendLog(
            "icon_show_limited", params, Room::class.java, EventParams::class.java
        )
    }

    /**
     * A short-touch icon was created from a config (CommonShortTouchWidget's reportResult), with the
     * config's type, priority and url and where the config came from (api, message or jsb).
     */
    @JvmStatic
    fun reportIconCreate(type: String?, priority: String?, url: String?, src: SpmSource) {
        reportShortTouchIcon("icon_create", type, priority, url, src)
    }

    /** A short-touch icon was taken away (CommonShortTouchWidget's destroyIcon); the same fields. */
    @JvmStatic
    fun reportIconDestroy(type: String?, priority: String?, url: String?, src: SpmSource) {
        reportShortTouchIcon("icon_destroy", type, priority, url, src)
    }

    /**
     * A null type, priority or url becomes an empty string. These events skip addCommonParams, so
     * they never carry is_anchor or portal_id.
     */
    private fun reportShortTouchIcon(event: String, type: String?, priority: String?, url: String?, src: SpmSource) {
        val params = mutableMapOf(
            "icon_name" to type.orEmpty(),
            "icon_priority" to priority.orEmpty(),
            "url" to url.orEmpty(),
            "source" to src.source
        )
        EventTracker.getInstance().sendLog(
            event, params, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Changes params in place, and the caller sends the map afterwards.
     */
    fun addCommonParams(params: MutableMap<String, String>, icon: ShortTermIcon) {
        val room = EventTracker.getInstance().getFilter(
            Room::class.java
        )
        val extra = room?.getParams()
        val anchorId = extra?.get("anchor_id") ?: ""
        // When the Room filter or its anchor_id is missing, the empty string never equals the
        // current user id's text, so is_anchor is "0". With anchor_id "123" and current user id
        // 123, it is "1".
        val isAnchor = anchorId == ServiceLocator.getService(
            IUserService::class.java
        ).user().getCurrentUserId().toString()
        params["is_anchor"] = if (isAnchor) "1" else "0"

        // Without a portal provider, only is_anchor is added.
        DialogManager.getPortalProvider()?.let { relation ->
            var portalId: Long? = null
            // Only the invitation portal adds an id; the other portals just require their state
            when (icon.typeId) {
                // The !! throws if the enter icon state holds null, so a Portal icon needs that
                // state set before it is logged.
                LuckyBoxConfig.LuckyBoxType.Portal.typeId ->
                    relation.getEnterIconState().value!!

                LuckyBoxConfig.LuckyBoxType.PortalLuckyBox.typeId ->
                    relation.getItemIconState().value!!

                LuckyBoxConfig.LuckyBoxType.PortalInvitation.typeId ->
                    if (relation.getPortalInvitation().value != null) portalId = 0L
            }
            // A type that matches no branch, or an invitation portal with no invitation, leaves
            // portalId null, so no portal_id key is written.
            portalId?.let {
                params["portal_id"] = it.toString()
            }
        }
    }
}
