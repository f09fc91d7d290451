package com.bytedance.android.live.room.navi.tetris

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.util.ResUtil
import app.common.util.setLayoutMarginLeft
import app.core.ServiceLocator
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.element.widget.WidgetElement
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Base of the room's top-row navigators (anchor, audience, landscape): the containers that a
 * subclass finds in its layout, and the user info, rank and watch-user widgets loaded into them.
 * The widgets load when the tetris loads its widgets, through the subclass's refreshView().
 */
abstract class RoomNavigatorTetris : LiveTetris<RoomContext>() {

    var userInfoLayout: ViewGroup? = null

    var rankContainer: ViewGroup? = null

    var bottomContainer: ViewGroup? = null

    var clearScreenView: ImageView? = null

    var bottomView: View? = null

    var dataCenter: DataCenter? = null

    /** Loads the row's widgets into the containers that onCreateView found. */
    abstract fun refreshView()

    override fun onLoadWidgets() {
        refreshView()
    }

    fun tetrisContext(): RoomContext = layerContext

    /** Loads one widget into container; the element, when it is a widget element. */
    fun addWidget(
        widgetClass: Class<out Widget>,
        container: ViewGroup,
        enabled: Boolean,
        extras: Array<Any>? = null,
        keepAlive: Boolean = false,
    ): WidgetElement? = loadWidget(widgetClass, container, enabled, extras, keepAlive) as? WidgetElement

    fun removeWidget(element: Element<*>) {
        removeElement(element)
    }

    /**
     * Gives the user info container its 12dp start margin (the audience row sets the same in
     * onCreateView).
     */
    fun updateMargins(isAnchor: Boolean) {
        userInfoLayout?.setLayoutMarginLeft(ResUtil.dpToPxInt(12f))
    }

    /**
     * Loads the rank service's watch-user widget (rank stage 1) into the watch-user container
     * (top_right_watch_user_container_v1), or into the rank container when the layout has none.
     */
    fun addRankWidget(isAnchor: Boolean, context: RoomContext) {
        val rankService = ServiceLocator.getService(IRankService::class.java) ?: return
        val container = bottomContainer ?: rankContainer ?: return
        val widgetClass = rankService.getRankWidget(1, isAnchor) ?: return
        addWidget(widgetClass, container, true)
    }

    /** The room's ids for the leave log. */
    fun putReportParams(map: MutableMap<String, String>) {
        val room = tetrisContext().room ?: return
        map["room_id"] = room.getId().toString()
        room.getOwner()?.let { map["anchor_id"] = it.getId().toString() }
    }

    /** The leave log of a room entered from the e-commerce merged feed. */
    fun reportLeaveEcomMergeEvent() {
    }
}
