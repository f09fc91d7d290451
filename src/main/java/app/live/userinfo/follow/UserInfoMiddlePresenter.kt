/*
 * Drives the middle section of a live room's user-info panel: it picks a numeric anchor tab type
 * for the room and pushes counts and render commands into userInfoVM.widgetContext for the view
 * layer. renderAnchorTabType is the entry point; it normalizes the room's or the debug config's
 * tab type, stores it in currentTabType and dispatches to renderTicketCount, renderTotalUserCount
 * or one of the flip and event senders. Those render methods register this presenter as a forever
 * observer on the DataCenter keys they read, so later value changes arrive through onChanged.
 * Fan-ticket messages arrive through onMessage and are forwarded only for ticket tab types.
 * release undoes both registrations, and every method first asks PatchProxy whether a redirect
 * handles the call, running its own body only when none does.
 */
package app.live.userinfo.follow

import android.view.View

import androidx.lifecycle.Observer
import app.ext.UserInfoIndicator
import app.analytics.AnalyticsReporter
import app.live.config2.UserInfoSubTitleAnimEvent
import app.log.capture.LogDispatcher
import app.live.message.BaseMessage
import app.live.message.FanTicketUpdateMessage
import app.core.ServiceLocator
import room.userinfo.element.BaseMessageWidget
import app.live.userinfo.constants.AnchorTabType
import live.room.category.SelectionType
import live.widget.fade.UserInfoDebugConfigs
import app.navi.userinfo.context.api.ContextProvider
import live.util2.LiveUtils
import com.bytedance.android.live.base.model.live.RoomStats
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.logsdk.format.Spm
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import java.util.HashMap

/**
 * Acts both as a message listener and as a KVData observer, so one instance receives live-room
 * messages and DataCenter updates, and both feed the same widgetContext.
 */
class UserInfoMiddlePresenter(dataCenter: DataCenter, userInfoVM: ContextProvider) :
    BaseMessageWidget(dataCenter, userInfoVM),
    OnMessageListener, Observer<KVData> {

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class as the redirect to check before a
         * method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Tab type last chosen by renderAnchorTabType after normalization, 0 until that runs;
     * onMessage reads it to decide whether fan-ticket updates are forwarded.
     */
    @JvmField
    var currentTabType = 0

    /** Hides the tab content beside the name (the new-style ticket view), as the name shows again. */
    fun hideTabView() {
        // Counterpart of the type 11 path in renderAnchorTabType, which sets this same LiveData to
        // 0 (View.VISIBLE).
        userInfoVM.widgetContext.userNameTicketCountNewStyleVisibility.value = View.GONE
    }

    /**
     * The base release runs first, then this presenter is detached from the message manager and
     * the DataCenter so it stops receiving both kinds of updates.
     */
    override fun release() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32238
            ).isSupported
        ) {
            super.release()
            messageManager?.also { messageManager ->
                messageManager.removeMessageListener(this)
            }
            // Pairs with the observeForever calls made in renderTicketCount, renderTotalUserCount
            // and the landscape type 10 path.
            dataCenter?.also { dataCenter ->
                dataCenter.removeObserver(this)
            }
        }
    }

    /**
     * Only messages whose type ordinal is 235 are treated as fan-ticket updates; the as? cast
     * makes null or non-BaseMessage input skip without effect.
     */
    override fun onMessage(iMessage: IMessage?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(iMessage),
                this,
                changeQuickRedirect,
                false,
                32230
            ).isSupported && (iMessage as? BaseMessage)?.messageType?.ordinal == 235) {
            // The cast relies on messages of that type being FanTicketUpdateMessage instances.
            val updateMessage = iMessage as FanTicketUpdateMessage
            if (!PatchProxy.proxy(
                    arrayOf<Any>(updateMessage),
                    this,
                    changeQuickRedirect,
                    false,
                    32229
                ).isSupported && AnchorTabType.ticketTypes.contains(
                    currentTabType
                )
            ) {
                // Forwarded only while currentTabType is in AnchorTabType.ticketTypes, so other
                // tab types ignore live ticket pushes.
                userInfoVM.widgetContext.updateFanTicket.value = updateMessage
            }
        }
    }

    /**
     * Routes DataCenter updates by key into widgetContext; null KVData is ignored and keys not
     * listed fall through the when without effect.
     */
    override fun onChanged(t: KVData?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                32231
            ).isSupported && t != null) {
            val data: Any? = t.getData()
            when (t.key) {
                "data_anchor_total_user_count_str" -> {
                    // Null data clears the text to an empty string rather than keeping the old
                    // value.
                    userInfoVM.widgetContext.totalUserCount.value = data as String? ?: ""
                }
                "data_current_room_ticket_count" -> {
                    // Accepts any Number and widens it to Long, e.g. an Int 1200 is stored as
                    // 1200L; null becomes 0.
                    userInfoVM.widgetContext.curTicketCount.value = (data as Number?)?.toLong() ?: 0L
                }
                "data_anchor_online_count_str" -> {
                    userInfoVM.widgetContext.curOnlineCount.value = data as String? ?: ""
                }
                "cmd_user_info_sub_title_anim" -> {
                    // Data of any other type is dropped by the as? cast, so no animation command
                    // is sent.
                    val event = data as? UserInfoSubTitleAnimEvent
                    if (event != null) {
                        userInfoVM.widgetContext.showDiggSubTitleAnimEvent.send(
                            event
                        )
                    }
                }
            }
        }
    }

    /**
     * Used for type 0, and for type 8 in portrait with show style 0: landscape gives 5, portrait
     * gives 3; a redirect may return its own Int instead.
     */
    fun getAlternateTabType(): Int {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            32225
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return if (!isPortrait) 5 else 3
    }

    /**
     * Used when a type cannot be shown: landscape gives 1 and portrait gives 2, which the dispatch
     * in renderAnchorTabType renders as ticket count and total user count.
     */
    fun getFallbackTabType(): Int {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            32222
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return if (!isPortrait) 1 else 2
    }

    /**
     * Sends renderCert, which types 8, 9 and 11 use as their default display.
     */
    fun fireDefaultEvent() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32236
            ).isSupported) {
            userInfoVM.widgetContext.renderCert.send(Unit)
        }
    }

    /**
     * Requests the digg view in its "new" state; type 3 and portrait type 10 end here.
     */
    fun sendNewFlipState() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32221
            ).isSupported) {
            userInfoVM.widgetContext.renderDigg.send("new")
        }
    }

    /**
     * Type 6, and type 11 without the new name ticket style: the total user count is rendered
     * first, then the flip command is sent.
     */
    fun flipAfterUserCount() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32235
            ).isSupported) {
            renderTotalUserCount()
            userInfoVM.widgetContext.renderDigg.send("flip")
        }
    }

    /**
     * Type 5: the ticket count is rendered first, then the flip command is sent.
     */
    fun flipAfterTicketCount() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32242
            ).isSupported) {
            renderTicketCount()
            userInfoVM.widgetContext.renderDigg.send("flip")
        }
    }

    /**
     * Decides what the middle tab shows for the current room and orientation. It logs an analytics
     * event in portrait, aborts with an error log when room or dataCenter is null, and otherwise
     * normalizes the tab type, stores it and dispatches on it.
     */
    fun renderAnchorTabType() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32239
            ).isSupported) {
            val room: Room? = getRoom()
            if (isPortrait) {
                try {
                    // Always picks index 3, so rank_type is reported as "room_money".
                    val rankType = arrayOf("money", "fans", "nothing", "room_money")[3]
                    val map: HashMap<String, String> = HashMap()
                    map["anchor_id"] = room?.ownerUserId?.toString() ?: ""
                    map["room_id"] = room?.idStr ?: ""
                    map["rank_type"] = rankType
                    // Failures while building or sending the analytics event are caught here and
                    // handed to Logger.throwException instead of propagating directly.
                    ServiceLocator.getService(AnalyticsReporter::class.java).logEvent(
                        "livesdk_live_room_info",
                        map
                    )
                } catch (e: Exception) {
                    Logger.throwException(e)
                }
            }
            // Both are needed below: room supplies the tab type and stats, dataCenter the observed
            // counts; otherwise control skips to the cancel log at the end.
            if (room != null && dataCenter != null) {

                // a debug configuration may override the room's tab type
                val debugResult = PatchProxy.proxy(
                    emptyArray<Any>(),
                    null,
                    UserInfoDebugConfigs.changeQuickRedirect,
                    true,
                    32363
                )
                // When debug mode is on, the debug config's anchorTabType replaces the room's
                // value before normalization.
                val isDebug =
                    if (debugResult.isSupported) debugResult.result as Boolean else UserInfoDebugConfigs.getDebugConfig().isDebug
                var type =
                    if (isDebug) UserInfoDebugConfigs.getDebugConfig().anchorTabType else room.anchorTabType
                // Normalizes a raw tab type into one this presenter renders. Traces with digg
                // allowed: 4 in landscape becomes 1; 0 becomes 3 in portrait or 5 in landscape; 8
                // or 9 in landscape become 1; 8 in portrait with show style 0 becomes 3; an
                // unknown value such as 12 becomes 2 in portrait; 7 stays 7.
                val adjustedType = { value: Int ->
                    val newValue: Int
                    val result = PatchProxy.proxy(
                        arrayOf<Any>(value),
                        this,
                        changeQuickRedirect,
                        false,
                        32227
                    )
                    if (result.isSupported) {
                        newValue = result.result as Int
                    } else {
                        if (value == 4 && !isPortrait) {
                            newValue = 1
                        } else {
                            // Room auth is consulted only for digg-related types; for the rest
                            // roomAuthInfo stays null, which counts as allowed.
                            var roomAuthInfo: RoomAuthStatus? = null
                            if (AnchorTabType.diggTypes.contains(value)) {
                                roomAuthInfo = getRoom()?.roomAuthStatus
                            }
                            // A room whose auth status disables digg sends digg types to the
                            // fallback, e.g. 2 in portrait.
                            if (roomAuthInfo == null || roomAuthInfo.enableDigg) {
                                if (value == 0) {
                                    newValue = getAlternateTabType()
                                } else {
                                    val showStyle =
                                        LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.value
                                    // In landscape both fall back; in portrait, 8 with style 0
                                    // becomes the alternate type, a nonzero style on a room
                                    // without the new name ticket style falls back, and otherwise
                                    // the value is kept, e.g. 9 with style 0 stays 9.
                                    if (value == 8 || value == 9) {
                                        if (!isPortrait) {
                                            newValue = getFallbackTabType()
                                        } else if (value == 8 && showStyle == 0) {
                                            newValue = getAlternateTabType()
                                        } else if (showStyle != 0 && !UserInfoIndicator.isNewUserNameTicketCount(
                                                getRoom()
                                            )
                                        ) {
                                            newValue = getFallbackTabType()
                                        } else {
                                            // Here value is 8 or 9, both listed, so this when
                                            // keeps it.
                                            when (value) {
                                                0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 8, 9 -> {
                                                    newValue = value
                                                }
                                                else -> {
                                                    newValue = getFallbackTabType()
                                                }
                                            }

                                        }
                                    } else {
                                        // Listed types 1 to 11 pass through unchanged; anything
                                        // else, including negatives, falls back.
                                        when (value) {
                                            0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 8, 9 -> {
                                                newValue = value
                                            }
                                            else -> {
                                                newValue = getFallbackTabType()
                                            }
                                        }

                                    }
                                }
                            } else {
                                newValue = getFallbackTabType()
                            }
                        }


                    }
                    newValue
                }
                type = adjustedType(type)
                if (!PatchProxy.proxy(
                        arrayOf<Any>(type),
                        this,
                        changeQuickRedirect,
                        false,
                        32237
                    ).isSupported) {
                    val currentRoom = getRoom()
                    // Logs the chosen type, tagged with anchor and room ids or empty strings when
                    // they are absent.
                    LogDispatcher.logWithTag(
                        Spm.Companion.obtain("a100.c100.d100")
                            .anchorId(currentRoom?.ownerUserId?.toString() ?: "")
                            .roomId(currentRoom?.idStr ?: "")
                            .aliasAppend("render_anchor_tab").addArg(
                                "type",
                                type
                            ).i(),
                        "UserInfoMiddlePresenter"
                    )
                    // Stored before dispatch, so onMessage filters fan-ticket pushes by this type
                    // from now on.
                    currentTabType = type
                    LiveUtils.logDebug(
                        LiveUtils.newBuilder(" renderAnchorTabType  current type : "),
                        currentTabType,
                        "UserInfoMiddlePresenter"
                    )
                    // Types 0 and 7, and any type not listed, take the else branch and render
                    // nothing further, though currentTabType is still updated.
                    when (type) {
                        1 -> renderTicketCount()
                        2 -> renderTotalUserCount()
                        3 -> sendNewFlipState()
                        5 -> flipAfterTicketCount()
                        6 -> flipAfterUserCount()
                        11 -> {
                            if (!PatchProxy.proxy(
                                    emptyArray<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    32223
                                ).isSupported
                            ) {
                                if (!UserInfoIndicator.isNewUserNameTicketCount(getRoom())) {
                                    flipAfterUserCount()
                                } else {
                                    fireDefaultEvent()
                                    // 0 equals View.VISIBLE, the counterpart of hideTabView's
                                    // GONE, so the name-side ticket view shows together with the
                                    // total user count.
                                    userInfoVM.widgetContext.userNameTicketCountNewStyleVisibility.value = 0
                                    renderTotalUserCount()
                                    userInfoVM.widgetContext.renderDigg.send("flip_extra")
                                }
                            }
                        }
                        // Without a redirect, type 4 arrives here only in portrait, since
                        // normalization turns landscape 4 into 1.
                        4 -> if (!PatchProxy.proxy(
                                emptyArray<Any>(),
                                this,
                                changeQuickRedirect,
                                false,
                                32234
                            ).isSupported
                        ) {
                            userInfoVM.widgetContext.renderEmpty.send(Unit)
                        }
                        8 -> {
                            // With any show style other than 1, type 8 renders nothing.
                            if (LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.value == 1) {
                                fireDefaultEvent()
                            }
                        }
                        9 -> {
                            // Show style 2 takes the else branch; style 3 fires the default event
                            // and flips; any other style renders nothing for type 9.
                            if (LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.value != 2) {
                                if (LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.value == 3 && !PatchProxy.proxy(
                                        emptyArray<Any>(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        32241
                                    ).isSupported
                                ) {
                                    fireDefaultEvent()
                                    userInfoVM.widgetContext.renderDigg.send("flip")
                                }

                            } else {
                                if (!PatchProxy.proxy(
                                        emptyArray<Any>(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        32228
                                    ).isSupported
                                ) {
                                    if (!PatchProxy.proxy(
                                            emptyArray<Any>(),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            32232
                                        ).isSupported
                                    ) {
                                        // A POI tab label gets the POI render instead of the cert
                                        // render; in both cases the flip_active command follows.
                                        val isPoi =
                                            getRoom()?.anchorTabLabel?.type == SelectionType.POI.value
                                        if (!isPoi) {
                                            fireDefaultEvent()
                                        } else if (!PatchProxy.proxy(
                                                emptyArray<Any>(),
                                                this,
                                                changeQuickRedirect,
                                                false,
                                                32226
                                            ).isSupported
                                        ) {
                                            userInfoVM.widgetContext.renderPoi.send(
                                                Unit
                                            )
                                        }
                                    }
                                    userInfoVM.widgetContext.renderDigg.send("flip_active")
                                }
                            }
                        }
                        10 -> if (!PatchProxy.proxy(
                                emptyArray<Any>(),
                                this,
                                changeQuickRedirect,
                                false,
                                32240
                            ).isSupported
                        ) {
                            // Landscape type 10 shows the ticket count plus the online count and
                            // flips; portrait type 10 only sends the "new" state.
                            if (!isPortrait) {
                                renderTicketCount()
                                if (!PatchProxy.proxy(
                                        emptyArray<Any>(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        32219
                                    ).isSupported
                                ) {
                                    // Registers for later online-count changes, then seeds the
                                    // current value, using "0" when nothing is stored yet.
                                    dataCenter.observeForever("data_anchor_online_count_str", this)
                                    val str = dataCenter.get<String>(
                                        "data_anchor_online_count_str",
                                        "0"
                                    )
                                    userInfoVM.widgetContext.curOnlineCount.value = str
                                }
                                userInfoVM.widgetContext.renderDigg.send("flip")
                            } else {
                                sendNewFlipState()
                            }
                        } else {
                            // Reached only when a redirect handles this type 10 branch.
                            return
                        }
                        else -> return
                    }

                }
                return


            }
            // Reached only when room or dataCenter is null; currentTabType is left unchanged.
            LogDispatcher.logWithTag(
                Spm.Companion.obtain("a100.c100.d100")
                    .anchorId(room?.ownerUserId?.toString() ?: "")
                    .roomId(room?.idStr ?: "")
                    .aliasAppend("init_user_info_canceled")
                    .reason("room or datacenter is null").e(),
                "UserInfoMiddlePresenter"
            )
            return
        }
    }

    /**
     * Shows the room's ticket count, preferring the DataCenter value over room stats, and
     * registers this observer so later ticket changes arrive through onChanged.
     */
    fun renderTicketCount() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32233
            ).isSupported) {
            val room: Room? = getRoom()
            // Registration happens before the null checks, so updates are still observed when the
            // first render aborts.
            dataCenter.observeForever("data_current_room_ticket_count", this)
            val stats: RoomStats? =
                if (room != null) room.stats else null
            // Without room stats nothing is rendered and the previous curTicketCount stays.
            if (stats == null || dataCenter == null) {
                LogDispatcher.logWithTag(
                    Spm.Companion.obtain("a100.c100.d100")
                        .anchorId(room?.ownerUserId?.toString() ?: "")
                        .roomId(room?.idStr ?: "")
                        .aliasAppend("render_ticket_failed")
                        .reason("room or datacenter is null").i(),
                    "UserInfoMiddlePresenter"
                )
                return
            }
            var ticket = try {
                // A stored value wins over room.stats.ticket, e.g. stored 1200 with stats 900
                // shows 1200.
                if (dataCenter.get<Any>("data_current_room_ticket_count") != null) {
                    // Stored values may be Int or Long, so they are read as Number and widened.
                    val value = dataCenter.get("data_current_room_ticket_count", 0L) as Number
                    value.toLong()
                } else {
                    room!!.stats!!.ticket
                }
            } catch (e: Exception) {
                LogDispatcher.logWithTag(
                    Spm.Companion.obtain("a100.c100.d100")
                        .anchorId(room!!.ownerUserId.toString())
                        .roomId(room.idStr).aliasAppend("render_ticket_failed")
                        .reason(e.message ?: "").i(),
                    "UserInfoMiddlePresenter"
                )
                0L
            }
            userInfoVM.widgetContext.curTicketCount.value = ticket
        }
    }

    /**
     * Shows the total user count text: a non-empty DataCenter string first, then a non-empty
     * room.stats.totalUserStr, else "0" with an error log; it also registers this observer so
     * later changes arrive through onChanged.
     */
    fun renderTotalUserCount() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32220
            ).isSupported) {
            val room: Room? = getRoom()
            var customText: String? = ""
            // Registered before reading, so later updates reach onChanged even if this read fails.
            dataCenter.observeForever("data_anchor_total_user_count_str", this)
            try {
                customText = dataCenter.get<String>(
                    "data_anchor_total_user_count_str",
                    ""
                )
            } catch (e: Exception) {
                // A failed read is logged and customText stays empty, so the stats text is used
                // next.
                LogDispatcher.logWithTag(
                    Spm.Companion.obtain("a100.c100.d100")
                        .anchorId(room?.ownerUserId?.toString() ?: "")
                        .roomId(room?.idStr ?: "")
                        .aliasAppend("render_pv_failed")
                        .reason(e.message ?: "").result(
                            -1
                        ).e(),
                    "UserInfoMiddlePresenter"
                )
            }
            var value: String? = null
            // Empty text counts as missing, so "" falls through to the stats just as null does.
            if (customText != null && customText.isNotEmpty()) {
                value = customText
            }
            if (value != null) {
                userInfoVM.widgetContext.totalUserCount.value = value
            } else if (room != null && room.stats != null) {
                val statsText: String? = room.stats?.totalUserStr
                val textVal: String? = if (statsText != null && statsText.isNotEmpty()) {
                    statsText
                } else {
                    null
                }
                if (textVal != null) {
                    userInfoVM.widgetContext.totalUserCount.value = textVal
                } else {
                    // Stats exist but totalUserStr is null or empty, so "0" is shown and an error
                    // is logged.
                    userInfoVM.widgetContext.totalUserCount.value = "0"
                    LogDispatcher.logWithTag(
                        Spm.Companion.obtain("a100.c100.d100")
                            .anchorId(getRoom()?.ownerUserId?.toString() ?: "")
                            .roomId(getRoom()?.idStr ?: "")
                            .aliasAppend("render_pv_failed")
                            .result(-1).reason("room or datacenter is null")
                            .e(),
                        "UserInfoMiddlePresenter"
                    )
                }
            } else {
                // No room or no stats: the same "0" display and error log.
                userInfoVM.widgetContext.totalUserCount.value = "0"
                LogDispatcher.logWithTag(
                    Spm.Companion.obtain("a100.c100.d100")
                        .anchorId(getRoom()?.ownerUserId?.toString() ?: "")
                        .roomId(getRoom()?.idStr ?: "")
                        .aliasAppend("render_pv_failed")
                        .result(-1).reason("room or datacenter is null")
                        .e(),
                    "UserInfoMiddlePresenter"
                )
            }
        }
    }
}
