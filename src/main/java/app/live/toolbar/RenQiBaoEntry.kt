/*
 * Drives a toolbar entry that opens a RenQiBao dialog for the current room and reports its show
 * and click events. shouldShow hides the entry once the current user's per-secUid entry flag is
 * set, and onClick sets that flag before building the dialog URL. The DataCenter comes from the
 * constructor or, if that was null, from the first onLoad. reportEvent, onClick and onShow all
 * read the room, the owner and the own-room state from it. The companion RenQiBaoMonitor sends
 * entry monitoring through ILiveRenQiBaoService.
 */
package app.live.toolbar

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import app.common.util.LiveTypeHelper
import app.common.util.ToastUtils
import app.common.util.isOwnRoom
import app.common.util.liveMode
import app.common.util.room
import app.tracking.Tag
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ShowCallback
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.feature.config.NewMorePanelUtils
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.reddot.DotInfo
import app.room.menu.MenuItems
import app.ui.util.DouPlusUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.business.ILiveRenQiBaoService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 抖Plus入口
 */
class RenQiBaoEntry(
        private val context: Context,
        private var dataCenter: DataCenter?
) : ToolbarListener, ShowCallback {

    /**
     * Holds the dialog returned by the latest showRenQiBaoDialog call, and each click that opens a
     * dialog replaces it.
     */
    private var dialog: Dialog? = null

    /**
     * Returns true until the entry flag for the current user's secUid is set. onClick sets it, so
     * shouldShow returns false after a click has reached that point.
     */
    override fun shouldShow(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47443)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val user =
                ServiceLocator.getService(
                                IUserService::class.java
                        )
                        .user()
                        .currentUser
        return !DouPlusUtils.getRenQiBaoEntryFlag(user.secUid).get()
    }

    override fun getDotInfo(): DotInfo = MenuItems.renQiBao

    /**
     * Own room gives tool_panel and my_group, and any other room gives share_panel and
     * other_group. Room and anchor ids fall back to "0" when the DataCenter, room or owner is
     * missing.
     */
    private fun reportEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName), this, changeQuickRedirect, false, 47440).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog(
                eventName,
                EventParams.create()
                        .put(
                                "entrance_type",
                                if (dataCenter.isOwnRoom()) "tool_panel" else "share_panel"
                        )
                        .put("room_id", dataCenter?.room()?.id?.toString() ?: "0")
                        .put("anchor_id", dataCenter?.room()?.owner?.id?.toString() ?: "0")
                        .put(
                                "serving_type",
                                if (dataCenter.isOwnRoom()) "my_group" else "other_group"
                        )
                        .put("enter_from", "live").toMap()
        )
    }

    /**
     * Keeps the DataCenter given at construction. The one passed here is adopted only when none
     * was set, so a later onLoad never replaces it.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 47441).isSupported) {
            return
        }
        if (this.dataCenter == null) {
            this.dataCenter = dataCenter
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47444).isSupported) {
            return
        }
        val user =
                ServiceLocator.getService(
                                IUserService::class.java
                        )
                        .user()
                        .currentUser
        // Set before the room check, so the flag becomes true even when no room is found or the
        // toast path returns early.
        DouPlusUtils.getRenQiBaoEntryFlag(user.secUid).set(true)
        dataCenter?.let {
            // When the DataCenter is null or holds no room under data_room, nothing happens after
            // the flag is set.
            val room: Room? = it.get("data_room", null)
            if (room != null) {
                val currentUser = ServiceLocator.getService(IUserService::class.java).user().currentUser

                val isOwnRoom = dataCenter?.let { dt -> dt.isOwnRoom() } ?: false

                // When the current user's secret field is 1 in their own room, they get a toast
                // and no dialog, and no click event is sent.
                if (currentUser.secret == 1 && isOwnRoom) {
                    ToastUtils.showResToast(R.string.garvinia_can_not_ren_qi_bao)
                    return
                }

                // Handed to the dialog alongside the URL. live_type is the string form of the
                // DataCenter's live mode.
                val eventParams =
                        hashMapOf(
                                "is_live" to "1",
                                "scene" to "dou_plus",
                                "sec_anchor_id" to room.owner.secUid,
                                "live_type" to LiveTypeHelper.typeToString(dataCenter?.let { liveMode(it) })
                        )
                // Starts from the configured LIVE_REN_QI_BAO URL path and appends the same
                // entrance and serving types as reportEvent, a fixed font_scale of 1.0, the anchor
                // secUid and the room id string. encrypt_audience is the negation of
                // isEnableUserCard. When roomAuthStatus or the flag is null the value falls back
                // to true, so the parameter is "false".
                val uriBuilder =
                        Uri.parse(LiveSettingKeys.LIVE_REN_QI_BAO.value.urlPath)
                                .buildUpon()
                                .appendQueryParameter(
                                        "entrance_type",
                                        if (isOwnRoom) "tool_panel" else "share_panel"
                                )
                                .appendQueryParameter("enter_from", "live")
                                .appendQueryParameter(
                                        "serving_type",
                                        if (isOwnRoom) "my_group" else "other_group"
                                )
                                .appendQueryParameter(
                                        "font_scale", 1.0.toString()
                                )
                                .appendQueryParameter("sec_anchor_id", room.owner.secUid)
                                .appendQueryParameter("room_id", room.idStr)
                                .appendQueryParameter(
                                        "encrypt_audience",
                                        (!(room.roomAuthStatus?.isEnableUserCard ?: true)).toString()
                                )

                // The Tag passed is an empty anonymous object.
                dialog =
                        ServiceLocator.getService(
                                        ILiveRenQiBaoService::class.java
                                )
                                .showRenQiBaoDialog(context, eventParams, uriBuilder.toString(), object : Tag { })

                // Logged only after the dialog was requested, so the toast and missing-room cases
                // log no click.
                this.reportEvent("livesdk_click_popular_treasure")
            }
        }
    }

    /**
     * Each call that passes the redirect check logs the show event. The monitor report is added
     * only when the new more panel is enabled for the current own-room state.
     */
    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47442).isSupported) {
            return
        }
        reportEvent("livesdk_show_popular_treasure")
        if (NewMorePanelUtils.isNewMorePanelEnabled(dataCenter?.isOwnRoom() == true)) {
            // Reports success as 1 with empty error fields. The entrance type comes from
            // data_is_anchor: true gives tool_panel, and false or missing gives share_panel.
            RenQiBaoMonitor.report(1,
                    if (dataCenter?.get(
                                            "data_is_anchor",
                                            false
                                    ) == true)
                        "tool_panel"
                    else
                        "share_panel",
                    "",
                    "")
        }
    }

    /**
     * A named companion, so callers use RenQiBaoMonitor.report. Its changeQuickRedirect is the one
     * the instance methods above also read.
     */
    companion object RenQiBaoMonitor {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * isSuccess is passed through as the monitor status. Only 0 adds error_status and
         * error_message, so any other value sends a category holding just entrance_type.
         */
        fun report(
                isSuccess: Int,
                entranceType: String,
                errorStatus: String,
                errorMessage: String
        ) {
            if (PatchProxy.proxy(
                            arrayOf<Any?>(isSuccess, entranceType, errorStatus, errorMessage),
                            this,
                            changeQuickRedirect,
                            false,
                            47434
                    ).isSupported
            ) {
                return
            }
            val category = JSONObject()
            try {
                category.put("entrance_type", entranceType)
                if (isSuccess == 0) {
                    category.put("error_status", errorStatus)
                    category.put("error_message", errorMessage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each report that passes the redirect check is sent under the fixed name
            // renqibao_live_entry.
            ServiceLocator.getService(ILiveRenQiBaoService::class.java).renQiBaoMonitor(
                    "renqibao_live_entry",
                    isSuccess,
                    category
            )
        }
    }
}
