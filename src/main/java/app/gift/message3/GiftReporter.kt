/*
 * Builds the analytics events of the gift panel and of gift and prop sends. Each method fills a
 * string map from its arguments and from shared panel state, then hands it to EventTracker,
 * RoomParamsReporter, WidgetEventTracker or the ad log service. Panel state is read at call time
 * from the gift view model returned by GiftViewModels.getGiftViewModel(): selected position, list
 * request id, dialog bundle, row range and event times. Where RoomUtils.hasActiveMode is true,
 * events go to the room's EventTracker.of(context).track instead of the global sendLog. The three
 * timing helpers both read and overwrite stored event times, so each call to them moves the
 * baseline for the next one.
 */
package app.gift.message3

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import app.perf.WidgetEventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.accessibility.widget.putTalkBackParam
import app.ad.log.IAdLogService
import app.event3.findViewModel
import app.common.util.LiveTypeHelper
import app.core.AppHolder
import app.core.ServiceManager
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftPage
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getCurrentTabPosition
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getGiftValueById
import app.gift.helper.getPropList
import app.gift.helper.hasTabFlag
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.gift.item.ItemBase
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.gift.panel.GiftShowModeConfig
import app.gift.tray2.MessageConverter
import app.live.ad.AdLogParams
import app.ui.util.ActivityTransmission
import app.live.gift.sort.GiftSortStrategy
import app.live.message.GiftMessage
import app.live.room.LiveRoomViewModel
import app.common.image.AdLogger
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.prefs.LivePluginProperties
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import appnav.GsonHelper
import live.privilege.chat.service.DialogManager
import live.search.params.AdTrackContext
import live.search.params.AnalyticsExtra
import live.search.params.ConnectionEvent
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import org.json.JSONException
import org.json.JSONObject

object GiftReporter {
    /**
     * Fallback for gift_show_from in getSpecialMapForGift and logSendGiftEnd when the dialog
     * bundle has no gift_show_from. It is a mutable JVM field, so any writer changes it for every
     * later send event.
     */
    @JvmField
    var defaultGiftShowFrom = "icon"

    /**
     * Receiver handed to each PatchProxy.proxy guard in this object. It starts null, and nothing
     * in this object assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 页内序号到礼物位置的映射
    @JvmField
    val LOCATION_ORDER = intArrayOf(0, 1, 5, 2, 6, 3, 7, 4, 8)

    /**
     * Reports one send action. Props go to "livesdk_send_prop". Gifts in an active-mode room go to
     * room tracker's "send_gift". All other gifts go to "livesdk_send_gift", followed by an
     * optional ad record. The caller's map is copied first, and gift-specific keys then overwrite
     * any caller key with the same name.
     */
    fun sendGift(
            giftParamsNew: SendGiftParams, toUserId: Long, room: Room?,
            comboCount: Int, groupCount: Int, sendGiftResult: GiftActionResult,
            vsGiftEventPage: String?, withAdTrack: Boolean,
            map: Map<String, String>, context: DataCenter?,
            buffGiftId: Int = 0,
            isCustomize: Boolean = false,
            customizePrice: Int = 0,
            customizePriceDiff: Long = 0
    ) {
        // This guard runs before the body: when PatchProxy.proxy reports the call as supported,
        // the method returns without logging. The same guard opens many methods below.
        // Value-returning methods return result.result instead.
        if (PatchProxy.proxy(arrayOf<Any?>(giftParamsNew, toUserId, room, comboCount, groupCount, sendGiftResult, vsGiftEventPage, withAdTrack, map, context, buffGiftId, isCustomize, customizePrice, customizePriceDiff), this, changeQuickRedirect, false, 66569).isSupported) {
            return
        }
        // toMutableMap builds a fresh map, so the later puts, including GiftManager extras and
        // gift_show_type, never reach the caller's map.
        val commonMap = map.toMutableMap()
        // comboCount goes into the parameter named count and groupCount into groupCount, so
        // gift_cnt is their product. sendGiftResult.giftId is used only for the prop lookup; the
        // gift branch looks up giftParamsNew.id.
        val specialMap = getSpecialMapForGift(giftParamsNew, toUserId, room, vsGiftEventPage, context, comboCount, groupCount, sendGiftResult.giftId, buffGiftId, isCustomize, customizePrice, customizePriceDiff)
        commonMap.putAll(specialMap)
        // Looked up once and used both for the anchor check in eventPage and as a gate for the ad
        // record. A null view model gives live_detail and skips recordAdGift.
        val livedRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        if (giftParamsNew.isProp) {
            EventTracker.getInstance().sendLog("livesdk_send_prop",
                commonMap,
                SearchPlaceholder::class.java,
                EventParams().apply {
                    // live_take_detail only when isAnchor holds true; a null view model, null
                    // value or false gives live_detail.
                    eventPage = if (livedRoomViewModel?.isAnchor?.value == true) "live_take_detail" else "live_detail"
                    eventModule = "bottom_tab"
                    eventBelong = "live_interact"
                    eventType = "other"
                },
                Room::class.java,
                EffectMessageFactory.createGiftWrapper(sendGiftResult, groupCount, comboCount),
                LinkCrossRoomDataHolder.getInstance().getLogParams(),
                AnalyticsExtra(),
                if (withAdTrack) AdTrackContext.current() else null)
        } else {
            // Active-mode rooms log through the room's EventTracker and skip the normal tracker.
            // The ad record below still runs, because it sits after this if/else.
            if (RoomUtils.hasActiveMode(context)) {
                val message = EffectMessageFactory.createGiftWrapper(sendGiftResult, groupCount, comboCount)
                // With no DataCenter there is no room tracker to call, so the active-mode send
                // event is dropped silently.
                if (context != null) {
                    EventTracker.of(context).track("send_gift", commonMap, message)
                }
            } else {
                // 普通直播间的送礼埋点
                val extraMaps = GiftManager.inst().extraParam
                // Extras from GiftManager are merged after the gift-specific keys, so on a shared
                // key the GiftManager value wins. gift_show_type is set after this merge and keeps
                // its own value.
                if (extraMaps != null && !extraMaps.isEmpty()) {
                    commonMap.putAll(GiftManager.inst().extraParam)
                }
                // Any show mode other than 0 is logged as scroll, and 0 as slide. logGiftPreview,
                // logGiftShow and logPreview use the same rule.
                commonMap["gift_show_type"] = if (GiftViewModels.getGiftRepository().resolve(GiftShowModeConfig::class.java).getShowMode() != 0) "scroll" else "slide"
                val bundle = GiftViewModels.getGiftViewModel()?.giftDialogBundle?.value
                // event_module in the dialog bundle matters only when it equals contribution_list.
                // Any other value, or a missing bundle, keeps bottom_tab as the event module.
                var showGiftFrom = "bottom_tab"
                if (bundle != null && TextUtils.equals(bundle.getString("event_module"), "contribution_list")) {
                    showGiftFrom = "contribution_list"
                }
                val eventParams = EventParams().apply {
                    eventPage = if (livedRoomViewModel?.isAnchor?.value == true) "live_take_detail" else "live_detail"
                    eventModule = showGiftFrom
                    eventBelong = "live_interact"
                    eventType = "other"
                }
                val message =
                    EffectMessageFactory.createGiftWrapper(sendGiftResult, groupCount, comboCount)
                // AdTrackContext.current() is read only when withAdTrack is true; otherwise null
                // is passed in its place.
                EventTracker.getInstance()
                    .sendLog("livesdk_send_gift",
                        commonMap,
                        SearchPlaceholder::class.java,
                        eventParams,
                        Room::class.java,
                        message,
                        LinkCrossRoomDataHolder.getInstance().getLogParams(),
                        ConnectionEvent::class.java,
                        if (withAdTrack) AdTrackContext.current() else null
                    )
            }
            // Reached for every non-prop send in both room kinds. Props never get an ad record,
            // because they take the other branch and end there.
            if (!withAdTrack || livedRoomViewModel == null) {
                return
            }
            // The count is the total number of gifts, group times combo. For example, groupCount 2
            // and comboCount 5 give 10.
            recordAdGift(giftParamsNew, groupCount * comboCount, context)
        }
    }

    /**
     * Sends one live_gift ad log for a gift sent from an ad or other-ad entry. It needs a
     * DataCenter, a room with an owner and a gift found by params.id; any missing piece skips the
     * log silently. amount is count times the gift's diamond count as text, e.g. 10 gifts of 30
     * diamonds give "300".
     */
    private fun recordAdGift(params: SendGiftParams, count: Int, context: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, count, context), this, changeQuickRedirect, false, 66556).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        // The anchor and room ids come from params.room, not from the room argument of sendGift.
        val room = params.room ?: return
        val gift = GiftManager.inst().findGiftById(params.id)
        // Logs only when ActivityTransmission marks the entry as an ad or other-ad source;
        // ordinary entries send nothing.
        if (gift != null && room.owner != null && (ActivityTransmission.isAdSource(context) || ActivityTransmission.isOtherAdSource(context))) {
            val jsonObject = JSONObject()
            // A JSONException is printed and swallowed. Keys not yet put are then missing, but the
            // log is still sent.
            try {
                jsonObject.put("amount", (count * gift.diamondCount).toString())
                jsonObject.put("anchor_id", room.owner.id.toString())
                jsonObject.put("room_id", room.id.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Ad-source extras take precedence over other-ad extras when both checks would pass.
            val adParams = if (ActivityTransmission.isAdSource(context)) ActivityTransmission.getAdExtra(context)
                else if (ActivityTransmission.isOtherAdSource(context)) ActivityTransmission.getOtherAdExtra(context)
                else AdLogParams.getLogParams(context)
            if (ActivityTransmission.isAdSource(context) || ActivityTransmission.isOtherAdSource(context)) {
                AdLogger.fillCommonParams(jsonObject)
            }
            // EventParams.create() gets the JSON fields first, then the chosen ad params, and the
            // result is turned into the map for the live_ad / live_gift log.
            ServiceManager.getService(IAdLogService::class.java)
                .sendAdLog(true, "live_ad", "live_gift", EventParams.create().putJson(jsonObject).putAll(adParams).toMap())
        }
    }

    /**
     * Returns the 1-based column of the selected slot in a four-column grid, mirrored when
     * isOhrEnabled is true. For example, position 6 gives 6 % 4 + 1 = 3, or 5 - 3 = 2 when
     * mirrored. No selection counts as position 0, which gives column 1, or 4 when mirrored.
     */
    private fun getGiftColumnLocation(): Int {
        // Here the guard's result, when supported, replaces the computed column.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66554)
        if (result.isSupported) {
            return result.result as Int
        }
        val position = GiftViewModels.getGiftViewModel()?.selectedPosition?.value ?: 0
        var column = position % 4 + 1
        if (isOhrEnabled()) {
            column = 5 - column
        }
        return column
    }

    /**
     * Returns the 1-based row of the selected slot. In the second mode the row keeps growing down
     * the whole list: position 13 gives 13 / 4 + 1 = 4. Otherwise it restarts every eight slots,
     * so a non-negative position gives only 1 or 2: 13 % 8 = 5, 5 / 4 = 1, row 2.
     */
    private fun getGiftRowLocation(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66581)
        if (result.isSupported) {
            return result.result as Int
        }
        val position = GiftViewModels.getGiftViewModel()?.selectedPosition?.value ?: 0
        return (if (GiftModeConfig.isSecondModeEnabled) position / 4 else position % 8 / 4) + 1
    }

    /**
     * Builds the send parameters merged over the caller's map in sendGift. The common keys
     * (receiver, grid location, tab, scene, counts) are set on every call. Money and id keys are
     * added only when GiftManager finds the gift. The gift branch then adds many more keys and
     * overwrites a few set earlier: connection_type and anchor_cnt again, to_user_type in mic
     * rooms, and page_location and gift_location in interactive portrait rooms.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSpecialMapForGift(
            params: SendGiftParams, toUserId: Long, room: Room?,
            situationFrom: String?, context: DataCenter?,
            count: Int, groupCount: Int, giftId: Long,
            buffGiftId: Int,
            isCustomize: Boolean,
            customizePrice: Int,
            customizePriceDiff: Long
    ): MutableMap<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(params, toUserId, room, situationFrom, context, count, groupCount, giftId, buffGiftId, isCustomize, customizePrice, customizePriceDiff), this, changeQuickRedirect, false, 66571)
        if (result.isSupported) {
            return result.result as MutableMap<String, String>
        }
        // The 1-based slot index of the current selection. A missing view model or selection
        // counts as slot 1.
        val giftLocation: Int = (GiftViewModels.getGiftViewModel()?.selectedPosition?.value ?: 0) + 1
        val isAnchor = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.isAnchor?.value ?: false
        // Read once here for send_gift_scene. logTabClick and logPreview instead use
        // data_link_state from the DataCenter.
        val linkMode = ServiceManager.getService(IInteractService::class.java).linkMode
        // A missing DataCenter or key is treated as portrait.
        val isPortrait = context?.get("data_is_portrait", true) ?: true
        val extras: MutableMap<String, String> = HashMap()
        extras.put("to_user_id", "" + toUserId)
        extras.put("gift_column_location", "" + getGiftColumnLocation())
        extras.put("gift_row_location", "" + getGiftRowLocation())
        extras.put("tab_name", GiftPage.convertPageTypeToChinese(getCurrentTabIndex()))
        // getCurrentTabPosition is 0-based, so the first tab logs 1.
        extras.put("tab_location", "" + (getCurrentTabPosition() + 1))
        // Pages hold eight slots, so this is giftLocation divided by 8 and rounded up: slot 8 is
        // page 1, slot 9 is page 2 and slot 17 is page 3.
        extras.put(
            "page_location",
            (giftLocation / 8 + if (giftLocation % 8 == 0) 0 else 1).toString() + ""
        )
        // The slot within the page runs from 1 to 8; a multiple of 8 reads as 8 rather than 0, so
        // index 0 of LOCATION_ORDER is never used. The table maps slots 1, 3, 5, 7 to 1, 2, 3, 4
        // and slots 2, 4, 6, 8 to 5, 6, 7, 8. For example, giftLocation 10 is page 2, slot 2,
        // logged as gift_location 5.
        extras.put(
            "gift_location",
            (LOCATION_ORDER[if (giftLocation % 8 == 0) 8 else giftLocation % 8]).toString() + ""
        )
        // Logged as an empty value when the panel has no list result id yet.
        extras.put(
            "gift_dialog_request_id",
            GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
        )
        extras.put(
            "send_gift_scene", ServiceManager.getService(
                IInteractService::class.java
            ).changeMode2String(linkMode)
        )
        // anchor when the final receiver is the room owner; with no room, every receiver is a
        // guest. This compares params.finalToUserId, not the toUserId argument logged as
        // to_user_id.
        val toUserType = if (room != null && (params.finalToUserId == room.getOwnerUserId())) "anchor" else "guest"
        extras.put("to_user_type", toUserType)
        extras.put("connection_type", getConnectionType())
        extras.put(
            "anchor_cnt",
            ServiceManager.getService(IInteractService::class.java).getLinkAnchorCount()
        )
        // gift_cnt is the product of the two counts, while group_cnt and combo_cnt keep the
        // factors. groupCount 10 and count 3 log 30, 10 and 3.
        extras.put("gift_cnt", "" + (groupCount * count))
        extras.put("group_cnt", "" + groupCount)
        extras.put("combo_cnt", "" + count)
        // Identity comparison against the GiftDialog constant. order_type is added only for sends
        // from the gift dialog on a tab that GiftSortStrategy reports as sortable.
        if (params.sendGiftFrom === SendGiftFrom.GiftDialog) {
            if (GiftSortStrategy.isSortable(getCurrentTabIndex())) {
                extras.put("order_type", GiftSortStrategy.getSortOrder())
            }
        }
        // Props look up the gift by giftId, the id from the send result. They log money and income
        // as the same value: diamondCount times the total count. If no gift is found, only the
        // common keys are returned.
        if (params.isProp) {
            val gift = GiftManager.inst().findGiftById(giftId)
            if (gift != null) {
                extras.put(
                    "money",
                    (gift.diamondCount * groupCount * count).toString() + ""
                )
                extras.put(
                    "income",
                    (gift.diamondCount * groupCount * count).toString() + ""
                )
                extras.put("prop_id", params.id.toString() + "")
                // getGiftType receives the total first, then the group count, then the combo
                // count.
                extras.put(
                    "prop_type",
                    getGiftType(groupCount * count, groupCount, count)
                )
                // prop_info is a one-entry JSON object from the prop id to the total count as
                // text, e.g. {"123":"30"} for id 123 and 30 units. A failure here only drops
                // prop_info.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put((params.id).toString() + "", (groupCount * count).toString() + "")
                    extras.put("prop_info", jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Gifts are looked up by params.id; the giftId argument is not read in this branch.
            val gift: GiftInfo? = GiftManager.inst().findGiftById(params.id)
            if (gift != null) {
                extras.put("gift_id", params.id.toString() + "")
                extras.put(
                    "gift_type",
                    getGiftType(groupCount * count, groupCount, count)
                )
                // money depends on the buff. No buff uses the base diamond count. A customized
                // send uses customizePrice plus customizePriceDiff. A buff send uses the buff's
                // diamond count when getGiftBuffInfo finds one.
                if (buffGiftId == 0) {
                    extras.put(
                        "money",
                        (gift.diamondCount * groupCount * count).toString() + ""
                    )
                } else {
                    // Computed in Long arithmetic: customizePrice 100, diff 20, groupCount 1 and
                    // count 3 give (100 + 20) * 1 * 3 = 360.
                    if (isCustomize) {
                        extras.put(
                            "money",
                            ((customizePrice + customizePriceDiff) * groupCount * count).toString() + ""
                        )
                    } else {
                        // A missing value id becomes 0, so getGiftBuffInfo still gets a number.
                        // When no buff info comes back, money falls back to the base diamond
                        // count.
                        var priceId = getGiftValueById(params.id)
                        if (priceId == null) { // 兜底
                            priceId = 0L
                        }
                        val buffInfo = getGiftBuffInfo(buffGiftId, priceId)
                        // buffDiamondCount is narrowed with toInt, so this money value uses Int
                        // arithmetic, like the no-buff case.
                        val realValue = if (buffInfo != null)
                            buffInfo.buffDiamondCount.toInt() else
                            gift.diamondCount
                        extras.put(
                            "money",
                            (realValue * groupCount * count).toString() + ""
                        )
                    }
                }

                // gift_info has the same one-entry shape as prop_info, keyed by params.id. An
                // exception only drops gift_info; the remaining keys are still added.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put((params.id).toString() + "", (groupCount * count).toString() + "")
                    extras.put("gift_info", jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null room gives the text "null" here, through string concatenation.
                extras.put("orientation", "" + room?.getOrientation())
                val sender = ServiceManager.getService(IUserService::class.java)
                    .user().currentUser
                // 1 when the current user's level is above 0, otherwise 0.
                extras.put(
                    "is_first_consume",
                    (if ((sender.getLevel() > 0)) 1 else 0).toString() + ""
                )
                extras.put("growth_deepevent", "1")
                // 0 for portrait and 1 for landscape, from the data_is_portrait value read at the
                // top.
                extras.put("room_orientation", if (isPortrait) "0" else "1")
                extras.put(
                    "live_type",
                    LiveTypeHelper.typeToString(room?.getStreamType())
                )

                // 优先使用参数里的礼物来源
                var giftSource: String? = null

                // Source precedence: a non-empty giftSourceLog on the params, then gift_source
                // from the dialog bundle, then the literal gift_tab.
                if (!TextUtils.isEmpty(params.giftSourceLog)) {
                    giftSource = params.giftSourceLog
                } else {
                    giftSource = GiftViewModels.getGiftViewModel()?.giftDialogBundle?.value?.getString("gift_source")
                }
                if (!TextUtils.isEmpty(giftSource)) {
                    extras.put("gift_source", "" + giftSource)
                } else {
                    extras.put("gift_source", "gift_tab")
                }
                // request_page is requestSourceLog when it is non-empty, otherwise normal.
                if (!TextUtils.isEmpty(params.requestSourceLog)) {
                    extras.put("request_page", params.requestSourceLog)
                } else {
                    extras.put("request_page", "normal")
                }
                extras.put("is_in_official", if (hasTabFlag(8)) "1" else "0")
                // gift_tab_from is the current tab index, while tab_location above is the 1-based
                // tab position.
                extras.put("gift_tab_from", "" + getCurrentTabIndex())

                // Applies only in a mic room whose host is the final receiver. The action type
                // depends on the viewer: anchor, loyal audience or other audience. to_user_type is
                // overwritten from anchor or guest to carousel_host.
                if (ServiceManager.getService(IMicRoomService::class.java).isMicRoom(room)
                    && ServiceManager.getService(IInteractService::class.java).isMicRoomHost(params.finalToUserId)
                ) {
                    val actionType =
                        if (isAnchor) "carousel_anchor_c_carousel_host" else (if ((ServiceManager.getService(
                                IMicRoomService::class.java
                            ).isLoyalAudience)
                        ) "loyal_audience_c_carousel_host" else "carousel_audience_c_carousel_host")
                    extras.put("carousel_action_type", actionType)
                    extras.put("to_user_type", "carousel_host")
                }
                // The bundle's gift_show_from is normalized: hourly and regional become hour_rank,
                // bottom_tab becomes icon, and any other non-empty value is kept. Null or empty
                // uses defaultGiftShowFrom. logSendGiftEnd applies the same mapping.
                val exp: String? = GiftViewModels.getGiftViewModel()?.giftDialogBundle?.value?.getString("gift_show_from")
                if (!TextUtils.isEmpty(exp)) {
                    if ("hourly" == exp || "regional" == exp) {
                        extras.put("gift_show_from", "hour_rank")
                    } else if ("bottom_tab" == exp) {
                        extras.put("gift_show_from", "icon")
                    } else if (exp != null) {
                        extras.put("gift_show_from", exp)
                    }
                } else {
                    extras.put("gift_show_from", defaultGiftShowFrom)
                }
                // Empty text when the gift has no label icon or no URI.
                extras.put(
                    "corner_mark",
                    gift.giftLabelIcon?.mUri ?: ""
                )
                extras.put(
                    "is_screen_clear",
                    if (LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value) "1" else "0"
                )
                putTalkBackParam(extras, AppHolder.context)
                // connection_type and anchor_cnt were already put above; these puts replace them
                // with a fresh read of the same calls.
                extras.put("connection_type", getConnectionType())
                extras.put(
                    "anchor_cnt",
                    ServiceManager.getService(IInteractService::class.java).getLinkAnchorCount()
                )
                extras.put(
                    "is_gaming",
                    if ((ServiceManager.getService(
                                IBroadcastService::class.java
                            ).isPlayingGame())
                    ) "1" else "0"
                )

                // Interactive rooms add vs_gift_page from situationFrom, or fans_club_panel when
                // it is null. In portrait, the 8-slot page math is replaced with 4-slot pages and
                // the raw slot number: giftLocation 10 gives page_location 3 and gift_location 10.
                if (RoomUtils.isInteractive(context)) {
                    extras.put("vs_gift_page", situationFrom ?: "fans_club_panel")
                    if (isPortrait) {
                        // 页面位置
                        extras.put(
                            "page_location",
                            (giftLocation / 4 + (if (giftLocation % 4 == 0) 0 else 1)).toString() + ""
                        )
                        extras.put("gift_location", "" + giftLocation)
                    }
                }

                // 多人合唱场景下的拥有的字段
                if (isInMultiMode()) {
                    // is_sing_challenge holds the raw challenge state; challenge_id is added only
                    // when a second read of that state is above 0.
                    extras.put("is_sing_challenge", "" + getKtvChallengeState())
                    if (getKtvChallengeState() > 0) {
                        extras.put("challenge_id", "" + ServiceManager.getService(IKtvService::class.java).getCurrentChallengeId())
                    }
                }
                // grouppk_stage is set only when the team fight service and its stage text both
                // exist.
                val fightService = ServiceManager.getService(
                    IInteractService::class.java
                ).teamFightService()
                if (fightService != null) {
                    val text = fightService.getPkStage()
                    if (text != null) {
                        extras.put("grouppk_stage", text)
                    }
                }

                // When DialogManager has a vote extra source, that source is handed this same map
                // together with the gift id and the receiver id.
                val voteExtraSource = DialogManager.getVoteExtraSource()
                if (voteExtraSource != null) {
                    voteExtraSource.putVoteExtras(extras, params.id, toUserId)
                }
                // The customize keys are logged for every found gift. customize is 1 or 0, price
                // is customizePrice, and customize_price is customizePriceDiff; both numbers are 0
                // by default from sendGift.
                extras.put("customize", if (isCustomize == false) "0" else "1")
                extras.put("price", customizePrice.toString() + "")
                extras.put("customize_price", customizePriceDiff.toString() + "")
            }
        }
        // A fresh HashMap on each call, which sendGift merges over its copy of the caller's map.
        return extras
    }

    /**
     * Tab click. Active-mode rooms log through the room's EventTracker. Otherwise the event is sent only
     * when a non-empty dialog request id exists, so a click before the gift list has loaded is not
     * reported.
     */
    @JvmStatic
    fun logTabClick(
            tabType: Int, lastTabType: Int,
            showType: String, context: DataCenter?, toUserId: Long,
            room: Room?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabType, lastTabType, showType, context, toUserId, room), null, changeQuickRedirect, true, 66545).isSupported) {
            return
        }
        val eventParams = LinkedHashMap<String, String>()
        eventParams.put("gift_tab_from", "" + tabType)
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(tabType))
        eventParams.put("tab_show_type", showType)
        // Link state 0 is used when there is no DataCenter or key; the interact service turns the
        // state into the scene text.
        val linkState = context?.get("data_link_state", 0) ?: 0
        val giftScene = ServiceManager.getService(IInteractService::class.java).changeMode2String(linkState)
        eventParams.put("send_gift_scene", giftScene)

        // With no room, the owner id is null, which never equals toUserId, so the type is guest.
        val toUserType = if (room?.getOwnerUserId() == toUserId) "anchor" else "guest"
        eventParams.put("to_user_type", toUserType)
        eventParams.put("connection_type", getConnectionType())
        eventParams.put(
            "anchor_cnt",
            ServiceManager.getService(IInteractService::class.java).getLinkAnchorCount()
        )
        // is_prop_show is 1 only on tab index 5 when getPropList has at least one item.
        val isPresentPanel = (getCurrentTabIndex() == 5 && getPropList().size > 0)
        eventParams.put("is_prop_show", if (isPresentPanel) "1" else "0")
        // When the view model or its row range is missing, toString on null yields the text "null"
        // for both row fields.
        val start = GiftViewModels.getGiftViewModel()?.rowLocation?.value?.startRowLocation.toString()
        eventParams.put("start_row_location", start)
        val end = GiftViewModels.getGiftViewModel()?.rowLocation?.value?.endRowLocation.toString()
        eventParams.put("end_row_location", end)
        // stay when the clicked tab was already the current one; change otherwise.
        eventParams.put(
            "click_type", if (tabType == lastTabType) "stay" else "change"
        )
        // Without a view model the key is absent. TextUtils.isEmpty treats the missing value as
        // empty, so the non-active send below is skipped.
        if (GiftViewModels.getGiftViewModel() != null) {
            eventParams.put(
                "gift_dialog_request_id",
                GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
            )
        }
        if (RoomUtils.hasActiveMode(context)) {
            if (context != null) {
                EventTracker.of(context).track("gift_panel_subtab_click", eventParams)
            }
        } else if (!TextUtils.isEmpty(eventParams.get("gift_dialog_request_id"))) {
            EventTracker.getInstance()
                .sendLog("livesdk_gift_tab_click",
                        eventParams,
                        EventParams(),
                        Room::class.java
                )
        }
    }

    /**
     * Logs giftgroup_show for a gift at a 0-based position. It uses the same 8-slot page and
     * LOCATION_ORDER math as getSpecialMapForGift, so position 7 logs page 1, location 8.
     */
    @JvmStatic
    fun logGiftGroupShow(giftId: Long, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    giftId,
                    position
                ), null, changeQuickRedirect, true, 66578
            ).isSupported
        ) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        eventParams.put("gift_id", "$giftId")
        eventParams.put(
            "gift_dialog_request_id",
            GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
        )
        eventParams.put(
            "tab_location",
            (getCurrentTabPosition() + 1).toString() + ""
        )
        val giftLocation = position + 1
        eventParams.put(
            "page_location",
            (giftLocation / 8 + if (giftLocation % 8 == 0) 0 else 1).toString() + ""
        )
        eventParams.put(
            "gift_location",
            (LOCATION_ORDER[if (giftLocation % 8 == 0) 8 else giftLocation % 8]).toString() + ""
        )
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(getCurrentTabIndex()))
        EventTracker.getInstance()
            .sendLog("giftgroup_show",
                    eventParams,
                    EventParams(),
                    Room::class.java
            )
    }

    /**
     * 送礼入口展示
     */
    @JvmStatic
    fun logSendGiftIconShow(context: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 66593).isSupported) {
            return
        }
        // Only interactive rooms log this, and only with a DataCenter; other rooms send nothing.
        if (RoomUtils.isInteractive(context)) {
            if (context != null) {
                EventTracker.of(context)
                    .track("send_gift_icon_show", null)
            }
        }
    }

    /**
     * No guard and no room-kind check: any non-null DataCenter gets gift_panel_doucoin_click on
     * its room tracker.
     */
    @JvmStatic
    fun setDoucoinClick(context: DataCenter?) {
        if (context != null) {
            EventTracker.of(context)
                .track("gift_panel_doucoin_click", null)
        }
    }

    /**
     * Returns the link connection type from the interact service. Several events read it, and
     * getSpecialMapForGift calls it twice for a found gift.
     */
    @JvmStatic
    fun getConnectionType(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 66552)
        if (result.isSupported) {
            return result.result as String
        }
        return ServiceManager.getService(IInteractService::class.java).getLinkConnectionType()
    }

    /**
     * Sends gift_panel_fans_club_bar_show with user_id as its only parameter.
     */
    @JvmStatic
    fun logCyvaLiaBarShow(userId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId), null, changeQuickRedirect, true, 66565).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> = HashMap<String, String>()
        eventParams.put("user_id", userId)
        EventTracker.getInstance()
            .sendLog(
                "gift_panel_fans_club_bar_show",
                eventParams,
                Room::class.java,
                EventParams::class.java
            )
    }

    /**
     * Logs a click between an original gift and its buff version, with both ids and both prices.
     * gift_buff_unlock_type is 1 when isLock is true. Only then is gift_buff_click_type added: 0
     * when the buff is chosen, 1 otherwise.
     */
    @JvmStatic
    fun logGiftBuffClick(
            curGiftPanel: ItemBase<*>,
            buffGiftPanel: ItemBase<*>,
            isSelectBuff: Boolean,
            isLock: Boolean
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(curGiftPanel, buffGiftPanel, isSelectBuff, isLock), null, changeQuickRedirect, true, 66541).isSupported) {
            return
        }
        val eventParams = hashMapOf(
            "origin_gift_id" to curGiftPanel.getId().toString(),
            "gift_price" to curGiftPanel.diamondCount().toString(),
            "gift_buff_id" to buffGiftPanel.getId().toString(),
            "gift_buff_price" to buffGiftPanel.diamondCount().toString(),
            "gift_buff_unlock_type" to if (isLock) "1" else "0"
        )
        if (isLock) {
            eventParams["gift_buff_click_type"] = if (isSelectBuff) "0" else "1"
        }
        EventTracker.getInstance().sendLog("gift_buff_click",
                        eventParams,
                        Room::class.java, EventParams())
    }

    /**
     * Sends one gift_buff_show event per buff item, each paired with the same original gift; an
     * empty list sends nothing. The unlock type is 1 for an item whose isBuffInactive is true.
     */
    @JvmStatic
    fun logGiftBuffShow(curGiftPanel: ItemBase<*>, buffGiftPanelList: List<ItemBase<*>>) {
        if (PatchProxy.proxy(arrayOf<Any?>(curGiftPanel, buffGiftPanelList), null, changeQuickRedirect, true, 66567).isSupported) {
            return
        }
        for (item in buffGiftPanelList) {
            EventTracker.getInstance().sendLog("gift_buff_show",
                            mapOf(
                                    "origin_gift_id" to curGiftPanel.getId().toString(),
                                    "gift_price" to curGiftPanel.diamondCount().toString(),
                                    "gift_buff_id" to item.getId().toString(),
                                    "gift_buff_price" to item.diamondCount().toString(),
                                    "gift_buff_unlock_type" to if (!item.isBuffInactive) "0" else "1"
                            ), Room::class.java, EventParams())
        }
    }

    /**
     * Nothing is sent when authorId is null. toType may be null, which is why this map allows null
     * values.
     */
    @JvmStatic
    fun logSendShow(
            authorId: Long?,
            num: Int,
            toType: String?,
            sendGiftScene: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(authorId, num, toType, sendGiftScene), null, changeQuickRedirect, true, 66576).isSupported) {
            return
        }
        if (authorId != null) {
            val eventParams = HashMap<String, String?>()
            eventParams.put("to_user_id", "" + authorId)
            eventParams.put("send_user_count", num.toString() + "")
            eventParams.put("send_gift_scene", sendGiftScene)
            eventParams.put("to_user_type", toType)
            eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(getCurrentTabIndex()))
            EventTracker.getInstance()
                .sendLog("gift_show_send_show",
                                eventParams,
                                EventParams(), Room::class.java)
        }
    }

    /**
     * to_user_type is anchor only when a room exists and newAuthorId is its owner. The oldAuthorId
     * argument is logged as send_user_count.
     */
    @JvmStatic
    fun logChangeClick(
            newAuthorId: Long, oldAuthorId: Int,
            room: Room?, sendGiftScene: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(newAuthorId, oldAuthorId, room, sendGiftScene), null, changeQuickRedirect, true, 66580).isSupported) {
            return
        }
        val eventParams = HashMap<String, String>()
        eventParams.put("to_user_id", newAuthorId.toString() + "")
        eventParams.put("send_user_count", oldAuthorId.toString() + "")
        val toTyoe =
            if (room != null && newAuthorId == room.getOwnerUserId()) "anchor" else "guest"
        eventParams.put("to_user_type", toTyoe)
        eventParams.put("send_gift_scene", sendGiftScene)
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(getCurrentTabIndex()))
        EventTracker.getInstance().sendLog("gift_show_change_click",
                        eventParams,
                        EventParams(), Room::class.java)
    }

    /**
     * Logs gift_preview with show_type call for a GiftInfo or Prop at a 0-based position. A null
     * object sends nothing. An object of another type still sends the event, without gift_id,
     * money or prop_id. Unlike logTabClick, to_user_type defaults to anchor and is guest only when
     * author and room are both known and differ.
     */
    @JvmStatic
    fun logGiftPreview(`object`: Any?, pageType: Int, position: Int, context: DataCenter?, author: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(`object`, pageType, position, context, author), null, changeQuickRedirect, true, 66543).isSupported) {
            return
        }
        val p = position + 1
        if (`object` == null) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        eventParams.put("show_type", "call")
        if (`object` is GiftInfo) {
            eventParams.put("gift_id", `object`.giftId.toString() + "")
            eventParams.put("money", `object`.diamondCount.toString() + "")
            eventParams.put("corner_mark", `object`.giftLabelIcon?.mUri ?: "")
        }
        // A Prop logs its own id as prop_id and its underlying gift's id as gift_id, with the
        // prop's diamond price as money.
        if (`object` is Prop) {
            eventParams.put("prop_id", `object`.id.toString() + "")
            eventParams.put("gift_id", `object`.gift.giftId.toString() + "")
            eventParams.put("money", `object`.diamond.toString() + "")
        }
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(pageType))
        eventParams.put("gift_dialog_request_id", GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: "")
        eventParams.put("gift_tab_from", "" + pageType)
        eventParams.put("tab_location", (getCurrentTabPosition() + 1).toString() + "")
        eventParams.put(
            "page_location",
            (p / 8 + if (p % 8 == 0) 0 else 1).toString() + ""
        )
        eventParams.put(
            "gift_location",
            (LOCATION_ORDER[if (p % 8 == 0) 8 else p % 8]).toString() + ""
        )
        val linkState = context?.get("data_link_state", 0) ?: 0
        val giftScene = ServiceManager.getService(IInteractService::class.java).changeMode2String(linkState)
        eventParams.put("send_gift_scene", giftScene)
        // The room comes from the data_room entry of the DataCenter, not from an argument.
        val room: Room? = context?.get<Room>("data_room")
        val toUserType =
            if ((author != null) && (room != null) && (author.getId() != room.getOwnerUserId())) "guest" else "anchor"
        eventParams.put("to_user_type", toUserType)
        // The gift_click_time that follows comes from getGiftClickTime, which also records this
        // moment as the last preview time.
        eventParams.put("connection_type", getConnectionType())
        eventParams.put(
            "anchor_cnt",
            ServiceManager.getService(IInteractService::class.java)
                .getLinkAnchorCount()
        )

        // 耗时
        eventParams.put(
            "gift_click_time",
            String.format("%.1f", getGiftClickTime())
        )
        // Active-mode rooms send the map as built. Other rooms first merge GiftManager extras,
        // which can replace the keys above, and then set gift_show_type.
        if (RoomUtils.hasActiveMode(context)) {
            if (context != null) {
                EventTracker.of(context)
                    .track("gift_preview", eventParams)
            }
        } else {
            // 普通直播间预览埋点
            val extraParam = GiftManager.inst().extraParam
            if (extraParam != null && !extraParam.isEmpty()) {
                eventParams.putAll(GiftManager.inst().extraParam)
            }
            eventParams["gift_show_type"] = if (GiftViewModels.getGiftRepository().resolve(GiftShowModeConfig::class.java).getShowMode() != 0) "scroll" else "slide"
            EventTracker.getInstance().sendLog(
                "gift_preview",
                eventParams,
                EventParams(),
                Room::class.java
            )
        }
    }

    /**
     * A call-style preview that sets only show_type, tab_name and gift_tab_from, the last two from
     * pageType, and lets logPreview fill the rest and pick the tracker. The room comes from
     * data_room, so a null DataCenter gives a null room and a to_user_type of anchor.
     */
    @JvmStatic
    fun logGiftCallPreview(`object`: Any?, pageType: Int, position: Int, context: DataCenter?, author: User?, isBtnGroup: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    `object`, pageType, position, context, author,
                    isBtnGroup
                ),
                null, changeQuickRedirect, true, 66597
            ).isSupported
        ) {
            return
        }
        if (`object` == null) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        eventParams.put("show_type", "call")
        val room: Room? = context?.get<Room>("data_room")
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(pageType))
        eventParams.put("gift_tab_from", "" + pageType)
        logPreview(room, `object`, position, context, author, isBtnGroup, eventParams)
    }

    // gift_dialog礼物面板停留时长埋点
    @JvmStatic
    fun logTabLeave(startTime: Long, context: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(startTime, context), null, changeQuickRedirect, true, 66603).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> = HashMap<String, String>(1)
        // Whole seconds by integer division: 12900 ms logs 12.
        eventParams.put("stay_duration", ((System.currentTimeMillis() - startTime) / 1000).toString() + "")
        // tab_name is left out when there is no current page.
        val page = getCurrentGiftPage()
        if (page != null) {
            eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(page.pageType))
        }
        // 当前tab位置
        eventParams.put("tab_location", (getCurrentTabPosition() + 1).toString() + "")
        eventParams.put(
            "gift_dialog_request_id",
            GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
        )
        // Missing row data logs the text "null", as in logTabClick.
        eventParams.put(
            "start_row_location",
            GiftViewModels.getGiftViewModel()?.rowLocation?.value?.startRowLocation.toString()
        )
        eventParams.put(
            "end_row_location",
            GiftViewModels.getGiftViewModel()?.rowLocation?.value?.endRowLocation.toString()
        )
        // Active-mode rooms use the event name tab_live; other rooms use tab_leave.
        if (RoomUtils.hasActiveMode(context)) {
            if (context != null) {
                EventTracker.of(context)
                    .track("tab_live", eventParams)
            }
        } else {
            // 普通直播间埋点
            EventTracker.getInstance().sendLog("tab_leave",
                            eventParams,
                            Room::class.java, EventParams())
        }
    }

    /**
     * Reports a gift status row through RoomParamsReporter under garvinia_gift, not through
     * EventTracker. Each argument is added only when it is non-empty, so the map may be empty.
     * serialId is logged under asset_id.
     */
    @JvmStatic
    fun logGiftStatus(
            desc: String?, giftId: String?, msgId: String?,
            serialId: String?, logId: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(desc, giftId, msgId, serialId, logId), null, changeQuickRedirect, true, 66591).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> =
            HashMap<String, String>()
        if (!TextUtils.isEmpty(desc)) {
            eventParams.put("desc", desc!!)
        }
        if (!TextUtils.isEmpty(giftId)) {
            eventParams.put("gift_id", giftId!!)
        }
        if (!TextUtils.isEmpty(msgId)) {
            eventParams.put("msg_id", msgId!!)
        }
        if (!TextUtils.isEmpty(serialId)) {
            eventParams.put("asset_id", serialId!!)
        }
        if (!TextUtils.isEmpty(logId)) {
            eventParams.put("log_id", logId!!)
        }
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_gift", eventParams)
    }

    /**
     * No guard. A null gift logs gift_id 0.
     */
    @JvmStatic
    fun reportGiftExposure(gift: GiftInfo?, leftGiftCount: Int, isLastHint: Boolean) {
        val eventParams = hashMapOf(
            "gift_id" to (gift?.giftId ?: 0L).toString(),
            "left_gift_count" to leftGiftCount.toString(),
            "is_last_hint" to if (isLastHint) "1" else "0"
        )
        EventTracker.getInstance()
            .sendLog("livesdk_gift_combo_hint_show",
              eventParams,
              Room::class.java, EventParams())
    }

    /**
     * Sends livesdk_gift_diy_entrance_click with gift_id as its only parameter.
     */
    @JvmStatic
    fun giftDiyEntranceClick(giftId: Long) {
        val eventParams = hashMapOf("gift_id" to giftId.toString())
        EventTracker.getInstance()
            .sendLog("livesdk_gift_diy_entrance_click",
              eventParams,
              Room::class.java, EventParams())
    }

    /** The group live tab above the gift panel was shown. */
    @JvmStatic
    fun logAnchorOptionsTabShow() {
        EventTracker.getInstance()
            .sendLog("livesdk_group_live_anchor_tab_show",
              HashMap<String, String>(),
              Room::class.java, EventParams())
    }

    /** The group live tab above the gift panel was clicked (it opens the anchor list). */
    @JvmStatic
    fun logAnchorOptionsTabClick() {
        EventTracker.getInstance()
            .sendLog("livesdk_group_live_anchor_tab_click",
              HashMap<String, String>(),
              Room::class.java, EventParams())
    }

    /** The group live anchor list opened, from [source]; [pkOpen] is 1 while its PK ranking is open. */
    @JvmStatic
    fun reportOpenAnchorList(source: String, pkOpen: Int) {
        val eventParams = hashMapOf("source" to source, "pk_open" to pkOpen.toString())
        EventTracker.getInstance()
            .sendLog("livesdk_group_live_anchor_list_show",
              eventParams,
              Room::class.java, EventParams())
    }

    /** The send button of an anchor row in the group live anchor list was clicked. */
    @JvmStatic
    fun reportSendGiftButtonClick(source: String, toUserId: Long) {
        val eventParams = hashMapOf("source" to source, "to_user_id" to toUserId.toString())
        EventTracker.getInstance()
            .sendLog("livesdk_group_live_send_gift_click",
              eventParams,
              Room::class.java, EventParams())
    }

    /**
     * A shortcut for logGiftEvent with only a description. An empty desc still sends, with an
     * empty map.
     */
    @JvmStatic
    fun logGiftDesc(desc: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(desc), null, changeQuickRedirect, true, 66557).isSupported) {
            return
        }
        logGiftEvent(desc, null, null)
    }

    /**
     * Same target as logGiftStatus. desc, gift_id and msg_id are each added only when non-empty.
     */
    @JvmStatic
    fun logGiftEvent(desc: String, giftId: String?, msgId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(desc, giftId, msgId), null, changeQuickRedirect, true, 66566).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> = HashMap<String, String>()
        if (!TextUtils.isEmpty(desc)) {
            eventParams.put("desc", desc)
        }
        if (!TextUtils.isEmpty(giftId)) {
            eventParams.put("gift_id", giftId!!)
        }
        if (!TextUtils.isEmpty(msgId)) {
            eventParams.put("msg_id", msgId!!)
        }
        RoomParamsReporter.getInstance().reportInfoMap(
            "garvinia_gift",
            eventParams
        )
    }

    /**
     * Logs a click on a grid slot. Row and column come from the position argument by the rules of
     * getGiftRowLocation and getGiftColumnLocation. anchor_id and room_id are added when the room
     * is known. logPreview then adds the rest to the same map and sends gift_preview.
     */
    @JvmStatic
    fun logGiftClick(room: Room?, `object`: Any?, position: Int, context: DataCenter?, author: User?, isBtnGroup: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    room, `object`, position, context, author,
                    isBtnGroup
                ),
                null, changeQuickRedirect, true, 66542
            ).isSupported
        ) {
            return
        }
        if (`object` == null) {
            return
        }
        // Example: position 10 without the second mode is row 10 % 8 / 4 + 1 = 1 and column 10 % 4
        // + 1 = 3, or 2 when mirrored.
        val row = (if (GiftModeConfig.isSecondModeEnabled) position / 4 else position % 8 / 4) + 1
        val column = position % 4 + 1
        val columnF = if (isOhrEnabled()) 5 - column else column
        val eventParams: MutableMap<String, String> = hashMapOf(
            "show_type" to "click",
            "gift_row_location" to "" + row,
            "gift_column_location" to "" + columnF
        )

        if (room != null) {
            eventParams.put("anchor_id", "" + room.getOwnerUserId())
            eventParams.put("room_id", "" + room.getId())
        }

        // The tab keys come from the current tab index, not from a pageType argument as in
        // logGiftCallPreview.
        eventParams.put("gift_tab_from", "" + getCurrentTabIndex())
        eventParams.put(
            "tab_name",
            GiftPage.convertPageTypeToChinese(getCurrentTabIndex())
        )
        logPreview(room, `object`, position, context, author, isBtnGroup, eventParams)
    }

    @JvmStatic
    fun logGiftDoubleClick(giftId: Long, sweepLight: Boolean, isNewUnlockFlag: Boolean, isCustomize: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(giftId, sweepLight, isNewUnlockFlag, isCustomize), null, changeQuickRedirect, true, 66589).isSupported) {
            return
        }
        val uid = ServiceManager.getService(IUserService::class.java).user().currentUserId
        // Location comes from selectedPosition rather than an argument, so it describes whatever
        // slot is selected when this runs.
        val position = GiftViewModels.getGiftViewModel()?.selectedPosition?.value ?: 0
        val row = (if (GiftModeConfig.isSecondModeEnabled) position / 4 else position % 8 / 4) + 1
        var column = position % 4 + 1
        if (isOhrEnabled()) {
            column = 5 - column
        }
        val p = position + 1
        val eventParams = hashMapOf(
            "user_id" to "" + uid,
            "tab_name" to GiftPage.convertPageTypeToChinese(getCurrentTabIndex()),
            "tab_location" to (getCurrentTabPosition() + 1).toString() + "",
            "page_location" to (p / 8 + if (p % 8 == 0) 0 else 1).toString() + "",
            "gift_location" to (LOCATION_ORDER[if (p % 8 == 0) 8 else p % 8]).toString() + "",
            "gift_dialog_request_id" to (GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""),
            "gift_row_location" to "" + row,
            "gift_column_location" to "" + column,
            "order_type" to GiftSortStrategy.getSortOrder(),
            "click_entrance" to "gift_tab",
            "customize" to if (isCustomize) "1" else "0"
        )

        if (GiftSortStrategy.isSortable(getCurrentTabIndex())) {
            eventParams.put("order_type", GiftSortStrategy.getSortOrder())
        }

        // The double-click time is measured, and the stored double-click time moved to now, only
        // for newly unlocked gifts.
        if (isNewUnlockFlag) {
            eventParams.put(
                "gift_click_time",
                String.format("%.1f", getDoubleClickTime())
            )
        }

        // sweepLight picks the id key: gift_id when true, prop_id when false.
        eventParams.put(if (sweepLight) "gift_id" else "prop_id", "" + giftId)
        EventTracker.getInstance()
            .sendLog("gift_double_click",
              eventParams,
              Room::class.java, EventParams())
    }

    /**
     * Logs exposure of one slot at a 0-based position, with the same location math as the other
     * grid events. It adds show_mode from isLightSweep and show_gift_scene from the current link
     * mode.
     */
    @JvmStatic
    fun logGiftShow(giftId: Long, sweepLight: Boolean, position: Int, isLightSweep: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(giftId, sweepLight, position, isLightSweep), null, changeQuickRedirect, true, 66602).isSupported) {
            return
        }
        // giftId 无效时不上报
        if (giftId <= 0) {
            return
        }
        val longValue = ServiceManager.getService(IUserService::class.java).user().currentUserId
        val i = position + 1
        val row = (if (GiftModeConfig.isSecondModeEnabled) position / 4 else position % 8 / 4) + 1
        var column = position % 4 + 1
        if (isOhrEnabled()) {
            column = 5 - column
        }
        // 没有扫光次数时不传这个字段
        val times =
            LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.value[giftId.toString()]
        val linkMode = ServiceManager.getService(IInteractService::class.java).linkMode
        val eventParams = hashMapOf(
            "user_id" to "" + longValue,
            "tab_name" to GiftPage.convertPageTypeToChinese(getCurrentTabIndex()),
            "tab_location" to (getCurrentTabPosition() + 1).toString() + "",
            "page_location" to (i / 8 + if (i % 8 == 0) 0 else 1).toString() + "",
            "gift_location" to (LOCATION_ORDER[if (i % 8 == 0) 8 else i % 8]).toString() + "",
            "gift_dialog_request_id" to (GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""),
            "show_mode" to if (isLightSweep) "light_sweep" else "normal",
            "gift_row_location" to "" + row,
            "gift_column_location" to "" + column,
            "show_gift_scene" to ServiceManager.getService(
                IInteractService::class.java
            ).changeMode2String(linkMode)
        )
        if (GiftSortStrategy.isSortable(getCurrentTabIndex())) {
            eventParams["order_type"] = GiftSortStrategy.getSortOrder()
        }

        // GiftManager extras are merged after the base keys and can replace them. gift_show_type,
        // light_sweep_cnt and the id key are set afterwards and keep their own values.
        val extraParam = GiftManager.inst().extraParam
        if (extraParam != null && !extraParam.isEmpty()) {
            eventParams.putAll(GiftManager.inst().extraParam)
        }

        eventParams["gift_show_type"] = if (GiftViewModels.getGiftRepository().resolve(GiftShowModeConfig::class.java).getShowMode() != 0) "scroll" else "slide"

        // The count comes from the sweep-light setting map, keyed by the gift id as text.
        if (times != null) {
            eventParams.put("light_sweep_cnt", times)
        }

        // gift_id when sweepLight is true, prop_id otherwise, as in logGiftDoubleClick.
        eventParams[if (sweepLight) "gift_id" else "prop_id"] = giftId.toString()
        EventTracker.getInstance().sendLog("distinct_gift_show", eventParams, Room::class.java, EventParams())
    }

    /**
     * Logs a click on a gift tray. Gift fields are added only when a message is given. gift_id is
     * resolved through the view model's message dispatcher and becomes the text "null" when the
     * dispatcher or the gift is missing.
     */
    @JvmStatic
    fun logTrayClick(
            author: User?, message: GiftMessage?, clickFrom: String,
            diamondCount: Int, giftCount: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(author, message, clickFrom, diamondCount, giftCount), null, changeQuickRedirect, true, 66583).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> = LinkedHashMap<String, String>()
        if (author != null) {
            eventParams.put("anchor_id", "" + author.getId())
        }
        if (message != null) {
            val trayInfo = message.trayInfo
            if (trayInfo != null) {
                eventParams.put("tray_level", trayInfo.trayLevel.toString() + "")
            }
            val giftViewModel = GiftViewModels.getGiftViewModel()
            if (giftViewModel != null) {
                eventParams.put("gift_id", "" + giftViewModel.messageDispatcher2.value?.resolveGift(message)?.giftId)
            }
            eventParams.put("gift_cnt", "" + giftCount)
            eventParams.put("gift_price", "" + diamondCount)
        }
        val liveRoom = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        if (liveRoom != null) {
            // request_id is read from the current room in the room view model.
            eventParams.put("request_id", liveRoom.currentRoom.value.getRequestId())
        }
        // new when MessageConverter.isTrayQueueOptimized is true, otherwise old.
        eventParams.put(
            "version",
            if (MessageConverter.isTrayQueueOptimized()) "new" else "old"
        )
        eventParams.put("click_from", clickFrom)
        EventTracker.getInstance()
            .sendLog("livesdk_gift_tray_click",
             eventParams, SearchPlaceholder::class.java, Room::class.java, EventParams())
    }

    /**
     * When usePropBtnClick is true the id is logged as gift_id; when false, as prop_id. anchor_id
     * and room_id are added only when a current room exists.
     */
    @JvmStatic
    fun logComboClick(giftId: Long, usePropBtnClick: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(giftId, usePropBtnClick), null, changeQuickRedirect, true, 66548).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (room != null) {
            eventParams.put(
                "anchor_id", room.getOwnerUserId()
                    .toString() + ""
            )
            eventParams.put("room_id", room.getId().toString() + "")
        }
        if (usePropBtnClick) {
            eventParams.put("gift_id", "" + giftId)
        } else {
            eventParams.put("prop_id", "" + giftId)
        }
        eventParams.put(
            "user_id",
            (ServiceManager.getService(IUserService::class.java).user().currentUserId).toString() + ""
        )
        EventTracker.getInstance().sendLog("livesdk_gift_combo_click",
                        eventParams,
                        SearchPlaceholder::class.java, Room::class.java, ConnectionEvent::class.java, EventParams())
    }

    /**
     * Logs a page change inside the panel. page is newPagePos as passed, from_page is oldPagePos
     * plus one, and is_tab_switch is 1 when the tab type changed. switch_time calls
     * getPageSwitchTime, which also stores now as the last page switch; 2500 ms since the previous
     * switch logs "2.5".
     */
    @JvmStatic
    fun logPagesShow(
        room: Room?, newPagePos: Int, oldPagePos: Int,
        giftSeen: String, switchFrom: String, tabType: Int,
        fromTabType: Int, switchRows: Int, switchGiftNum: Int
    )
    {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    room,
                    newPagePos,
                    oldPagePos,
                    giftSeen,
                    switchFrom,
                    tabType,
                    fromTabType,
                    switchRows,
                    switchGiftNum
                ),
                null,
                changeQuickRedirect,
                true,
                66596
            )
                .isSupported
        ) {
            return
        }
        val eventParams: MutableMap<String, String> = HashMap<String, String>()
        if (room != null) {
            eventParams.put(
                "anchor_id",
                ("" + room.getOwnerUserId())
            )
            eventParams.put("room_id", ("" + room.getId()))
        }
        eventParams.put("switch_from", switchFrom)

        eventParams.put("page", ("" + newPagePos))
        eventParams.put("pageType", ("" + tabType))
        eventParams.put("gift_seen", giftSeen)
        eventParams.put("tab_name", GiftPage.convertPageTypeToChinese(tabType))
        eventParams.put("from_tab_name", GiftPage.convertPageTypeToChinese(fromTabType))
        eventParams.put(
            "is_tab_switch",
            if (tabType == fromTabType) "0" else "1"
        )
        eventParams.put(
            "tab_location",
            (getCurrentTabPosition() + 1).toString() + ""
        )
        eventParams.put("from_page", (oldPagePos + 1).toString() + "")
        eventParams.put(
            "gift_dialog_request_id",
            GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
        )
        eventParams.put("switch_time", getPageSwitchTime().toString())
        eventParams.put("switch_rows", ("" + switchRows))
        eventParams.put("switch_gift_num", ("" + switchGiftNum))
        EventTracker.getInstance().sendLog("gift_pages_show",
                        eventParams,
                        EventParams(), Room::class.java)
    }

    @JvmStatic
    fun logPropRecordEntranceClick(type: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), null, changeQuickRedirect, true, 66586).isSupported) {
            return
        }
        // Sends livesdk_prop_record_entrance_click with entrance_type as its only parameter.
        EventTracker.getInstance().sendLog(
            "livesdk_prop_record_entrance_click",
            mapOf("entrance_type" to type),
            SearchPlaceholder::class.java,
            Room::class.java, EventParams()
        )
    }

    @JvmStatic
    fun reportPopularCardShow(count: Int, description: String?) {
        // A null description is logged as empty text.
        EventTracker.getInstance().sendLog("livesdk_popular_card_show",
            mapOf("card_count" to count.toString(), "card_description" to (description ?: "")),
            Room::class.java, EventParams())
    }

    @JvmStatic
    fun logPropRecordEntranceShow(type: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), null, changeQuickRedirect, true, 66568).isSupported) {
            return
        }
        // Sends livesdk_prop_record_entrance_show with entrance_type as its only parameter.
        EventTracker.getInstance().sendLog("livesdk_prop_record_entrance_show",
            mapOf("entrance_type" to type),
            SearchPlaceholder::class.java,
                        Room::class.java , EventParams())
    }

    /**
     * Names the send pattern from the total, the group count (combokind) and the combo count
     * (single); callers pass the product first. A total of exactly 1 is single_gift. Otherwise,
     * both factors above 1 give bunchrunning_gift, only the group above 1 gives bunching_gift,
     * only the combo above 1 gives running_gift, and anything else, such as a total of 0, falls
     * back to single_gift. For example, 10 groups sent 3 times gives bunchrunning_gift.
     */
    fun getGiftType(total: Int, combokind: Int, single: Int): String {
        return if (total == 1) "single_gift" else if (single > 1 && combokind > 1) "bunchrunning_gift" else if (combokind > 1) "bunching_gift" else if (single > 1) "running_gift" else "single_gift"
    }

    /**
     * Sends two events. group_cnt_click carries the item kind and id, with the comboCount argument
     * as group_cnt. livesdk_giftgroup_click carries the selected slot's location. A GiftInfo logs
     * its gift id in both; a Prop logs its prop id in the first and its underlying gift id in the
     * second. With no item, or another data type, type stays empty and both ids are 0.
     */
    @JvmStatic
    fun logGroupCountClick(room: Room?, giftMessage: ItemBase<*>?,
            comboCount: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, giftMessage, comboCount), null, changeQuickRedirect, true, 66561).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        if (room != null) {
            eventParams.put(
                "anchor_id",
                (room.getOwnerUserId()).toString() + ""
            )
            eventParams.put("room_id", ("" + room.getId()))
        }
        var id: Long = 0
        var giftId: Long = 0
        var type = ""
        if (giftMessage != null) {
            val data = giftMessage.data
            if (data is GiftInfo) {
                id = data.giftId
                type = "gift"
                giftId = id
            } else if (data is Prop) {
                id = data.id
                giftId = data.gift.giftId
                type = "prop"
            }
        }
        eventParams.put("type", type)
        eventParams.put("id", ("" + id))
        eventParams.put("group_cnt", ("" + comboCount))
        EventTracker.getInstance().sendLog("group_cnt_click",
                        eventParams,
                        Room::class.java, EventParams())
        // The second event places the selected slot by selectedPosition, with the 8-slot page and
        // LOCATION_ORDER rule.
        val pos: Int = GiftViewModels.getGiftViewModel()?.selectedPosition?.value ?: 0
        val map: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        map.put("tab_name", GiftPage.convertPageTypeToChinese(getCurrentTabIndex()))
        map.put("tab_location", (getCurrentTabPosition() + 1).toString() + "")
        map.put("gift_id", ("" + giftId))
        val giftLocation = pos + 1
        map.put(
            "page_location",
            (giftLocation / 8 + if (giftLocation % 8 == 0) 0 else 1).toString() + ""
        )
        map.put(
            "gift_location",
            (LOCATION_ORDER[if (giftLocation % 8 == 0) 8 else giftLocation % 8]).toString() + ""
        )
        map.put(
            "gift_dialog_request_id",
            GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
        )
        EventTracker.getInstance().sendLog("livesdk_giftgroup_click",
                        map,
                        EventParams(), Room::class.java)
    }

    /**
     * Logs the end of a send with the price effect flag, price and combo count. gift_show_from
     * uses the same mapping as getSpecialMapForGift, falling back to defaultGiftShowFrom.
     */
    fun logSendGiftEnd(
            priceEffectShow: Boolean,
            price: Int,
            comboCount: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(priceEffectShow, price, comboCount), this, changeQuickRedirect, false, 66551).isSupported) {
            return
        }
        val eventParams = hashMapOf(
            "send_gift" to if (priceEffectShow) "1" else "0",
            "send_money" to "" + price,
            "send_cnt" to ("" + comboCount),
            "user_id" to (ServiceManager.getService(IUserService::class.java).user().currentUserId).toString()
        )
        val giftViewModel = GiftViewModels.getGiftViewModel()
        val source =
            if (giftViewModel != null) giftViewModel.giftDialogBundle.value
                ?.getString("gift_show_from") else null
        if (!TextUtils.isEmpty(source)) {
            if ("hourly" == source || "regional" == source) {
                eventParams.put("gift_show_from", "hour_rank")
            } else if ("bottom_tab" == source) {
                eventParams.put("gift_show_from", "icon")
            } else if (source != null) {
                eventParams.put("gift_show_from", source)
            }
        } else {
            eventParams.put("gift_show_from", defaultGiftShowFrom)
        }
        // 场景
        val linkMode = ServiceManager.getService(IInteractService::class.java).linkMode
        eventParams.put(
            "send_gift_scene", ServiceManager.getService(
                IInteractService::class.java
            ).changeMode2String(linkMode)
        )
        EventTracker.getInstance().sendLog("livesdk_send_gift_end", eventParams, Room::class.java, EventParams())
    }

    /**
     * The shared tail of logGiftClick and logGiftCallPreview. It adds id, money, location, scene,
     * timing, sort and sweep-light keys to the caller's map, which it mutates, and sends
     * gift_preview. A key the caller set earlier under one of these names is replaced.
     */
    fun logPreview(
            room: Room?,
            `object`: Any?,
            position: Int,
            context: DataCenter?,
            author: User?,
            isBtnGroup: Boolean,
            eventParams: MutableMap<String, String>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, `object`, position, context, author, isBtnGroup, eventParams), this, changeQuickRedirect, false, 66585).isSupported) {
            return
        }
        // position is 0-based; this 1-based slot feeds the page and LOCATION_ORDER math.
        val position2 = position + 1
        var giftId = ""
        if (`object` is GiftInfo) {
            giftId = "" + `object`.giftId
            eventParams[ "gift_id"] = giftId
            eventParams.put("money", "" + `object`.diamondCount)
            eventParams.put("corner_mark", `object`.giftLabelIcon?.mUri ?: "")
        }
        if (`object` is Prop) {
            // For a Prop, giftId holds the prop id, so the sweep-light lookup below is keyed by
            // the prop id.
            giftId = "" + `object`.id
            eventParams["prop_id"] = giftId
            eventParams.put("gift_id", `object`.gift.giftId.toString())
            eventParams.put("money", "" + `object`.diamond)
        }
        val requestId = GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value
        eventParams.put("gift_dialog_request_id", requestId ?: "")
        eventParams.put(
            "tab_location",
            (getCurrentTabPosition() + 1).toString() + ""
        )
        eventParams.put(
            "page_location",
            (position2 / 8 + if (position2 % 8 == 0) 0 else 1).toString() + ""
        )
        eventParams.put(
            "gift_location",
            (LOCATION_ORDER[if (position2 % 8 == 0) 8 else position2 % 8]).toString() + ""
        )
        val linkState = context?.get("data_link_state", 0) ?: 0
        val giftScene = ServiceManager.getService(IInteractService::class.java).changeMode2String(linkState)
        eventParams.put("send_gift_scene", giftScene)
        // anchor unless author and room are both known and the author is not the owner.
        val toUserType = if ((author != null) && (room != null) && (author.getId() != room.getOwnerUserId())) "guest" else "anchor"
        eventParams.put("to_user_type", toUserType)
        eventParams.put("connection_type", getConnectionType())
        // Each call moves the stored preview time, so two quick previews log a small second value.
        eventParams.put(
            "gift_click_time",
            String.format("%.1f", getGiftClickTime())
        )
        eventParams.put(
            "anchor_cnt",
            ServiceManager.getService(IInteractService::class.java)
                .getLinkAnchorCount()
        )
        if (GiftSortStrategy.isSortable(getCurrentTabIndex())) {
            eventParams.put("order_type", GiftSortStrategy.getSortOrder())
        }
        // dynamic when the preview came from the button group, static otherwise.
        eventParams.put("preview_mode", if (isBtnGroup) "dynamic" else "static")
        val times =
            LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.value[giftId]
        if (times != null) {
            eventParams.put("light_sweep_cnt", times)
        }
        if (RoomUtils.hasActiveMode(context)) {
            if (context != null) {
                EventTracker.of(context).track("gift_preview", eventParams)
            }
        } else {
            // Non-active rooms merge GiftManager extras over the keys set so far, then set
            // gift_show_type, as in sendGift.
            val extraParam = GiftManager.inst().extraParam
            if (extraParam != null && !extraParam.isEmpty()) {
                eventParams.putAll(GiftManager.inst().extraParam)
            }
            eventParams["gift_show_type"] = if (GiftViewModels.getGiftRepository().resolve(GiftShowModeConfig::class.java).getShowMode() != 0) "scroll" else "slide"
            EventTracker.getInstance().sendLog(
                "gift_preview",
                eventParams,
                EventParams(),
                Room::class.java
            )
        }
    }

    /**
     * 距上次预览（没有则从打开面板算起）的秒数，并记下本次预览时间
     */
    fun getGiftClickTime(): Double {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66553)
        if (result.isSupported) {
            return result.result as Double
        }
        // Baseline choice: the last preview time if it is nonzero, else the dialog open time if it
        // is nonzero, else now, which yields 0.0.
        val giftEventTime = GiftViewModels.getGiftViewModel()?.giftEventTime?.value
        val recordTime = giftEventTime?.giftPreview?.takeIf { it != 0L }
            ?: giftEventTime?.openDialog?.takeIf { it != 0L }
            ?: System.currentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        // Written back only when an event-time value exists, and copy keeps the other times.
        // Example: dialog opened at 1000 ms and a first preview at 4500 gives 3.5; a second
        // preview at 6000 gives 1.5.
        giftEventTime?.copy(giftPreview = currentTimeMillis)?.let {
            GiftViewModels.getGiftViewModel()?.giftEventTime?.value = it
        }
        // Converts milliseconds to seconds as a Double.
        return (currentTimeMillis - recordTime) * 1.0 / 1000
    }

    // 距上次双击（没有则从打开面板算起）的秒数，并记下本次双击时间
    private fun getDoubleClickTime(): Double {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66547)
        if (result.isSupported) {
            return result.result as Double
        }
        // Same rule as getGiftClickTime, with giftDoubleClick as the last time, so the preview and
        // double-click baselines move independently.
        val giftEventTime = GiftViewModels.getGiftViewModel()?.giftEventTime?.value
        val recordTime = giftEventTime?.giftDoubleClick?.takeIf { it != 0L }
            ?: giftEventTime?.openDialog?.takeIf { it != 0L }
            ?: System.currentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        giftEventTime?.copy(giftDoubleClick = currentTimeMillis)?.let {
            GiftViewModels.getGiftViewModel()?.giftEventTime?.value = it
        }
        return (currentTimeMillis - recordTime) * 1.0 / 1000
    }

    // 距上次翻页（没有则从打开面板算起）的秒数，并记下本次翻页时间
    private fun getPageSwitchTime(): Double {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66582)
        if (result.isSupported) {
            return result.result as Double
        }
        // Same rule, with pageSwitch as the last time. Its result is logged through Double's
        // toString, not the one-decimal format used with the other two.
        val giftEventTime = GiftViewModels.getGiftViewModel()?.giftEventTime?.value
        val recordTime = giftEventTime?.pageSwitch?.takeIf { it != 0L }
            ?: giftEventTime?.openDialog?.takeIf { it != 0L }
            ?: System.currentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        giftEventTime?.copy(pageSwitch = currentTimeMillis)?.let {
            GiftViewModels.getGiftViewModel()?.giftEventTime?.value = it
        }
        return (currentTimeMillis - recordTime) * 1.0 / 1000
    }

    /**
     * True only when the AI service and its OHR service both exist, the OHR service is enabled and
     * has detected, and its position is 2. Column locations are mirrored when this is true.
     */
    fun isOhrEnabled(): Boolean {
        // 需要感知是否开启了ohr
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 66562)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val value = ServiceManager.getService(
            IAiService::class.java
        )
        var isOhrMode = false
        if (value != null) {
            val info = value.getOhrService()
            isOhrMode = (info != null) && (info.isEnable) && (info.isDetected()) && (info.getPosition() == 2)
        }
        return isOhrMode
    }

    /**
     * Logs a click on a customize buff card. card_location is contains plus one. customize_item is
     * the Gson JSON array of the chosen items, e.g. [1,3]. customize_price holds actionType.
     */
    fun logCustomizeBuffClick(
            giftId: Long, price: Int, isRecommend: Boolean,
            contains: Int, actionType: Long, customizeItem: List<Int>,
            clickType: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(giftId, price, isRecommend, contains, actionType, customizeItem, clickType), this, changeQuickRedirect, false, 66600).isSupported) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()

        // 房间id
        val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

        if (room != null) {
            eventParams.put(
                "anchor_id",
                (room.ownerUserId).toString() + ""
            )
            eventParams.put("room_id", ("" + room.roomId))
        }

        val userViewval = ServiceManager.getService(IUserService::class.java)
        eventParams.put(
            "user_id",
            (userViewval.user().currentUserId).toString() + ""
        )

        eventParams.put("gift_id", ("" + giftId))
        eventParams.put("price", ("" + price))
        eventParams.put(
            "card_type",
            if (isRecommend) "recommend" else "lately_setting"
        )
        eventParams.put("card_location", ("" + (contains + 1)))
        val buffItem = GsonHelper.gson.toJson(customizeItem)
        eventParams.put("customize_item", buffItem)
        eventParams.put("customize_price", ("" + actionType))
        eventParams.put("click_type", clickType)
        EventTracker.getInstance()
            .sendLog("customize_gift_buff_click",
              eventParams, Room::class.java, EventParams::class.java)
    }

    /**
     * Logs the show of a customize buff card, with the click event's keys minus click_type. Here
     * card_location is contains as passed.
     */
    fun logCustomizeBuffShow(
        giftId: Long,
        price: Int,
        isRecommend: Boolean,
        contains: Int,
        actionType: Long,
        customizeItem: List<Int>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    giftId,
                    price,
                    isRecommend,
                    contains,
                    actionType,
                    customizeItem
                ), this, changeQuickRedirect, false, 66564
            ).isSupported
        ) {
            return
        }
        val eventParams: MutableMap<String, String> =
            LinkedHashMap<String, String>()

        // 房间id
        val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

        if (room != null) {
            eventParams["anchor_id"] =
                (room.ownerUserId).toString() + ""
            eventParams["room_id"] = ("" + room.roomId)
        }

        val userViewval = ServiceManager.getService(
            IUserService::class.java
        )
        eventParams["user_id"] =
            (userViewval.user().currentUserId).toString() + ""

        eventParams["gift_id"] = ("" + giftId)
        eventParams["price"] = ("" + price)
        eventParams["card_type"] =
            if (isRecommend) "recommend" else "lately_setting"
        eventParams["card_location"] = ("" + contains)
        val buffItem = GsonHelper.gson.toJson(customizeItem)
        eventParams["customize_item"] = buffItem
        eventParams["customize_price"] = ("" + actionType)
        EventTracker.getInstance()
            .sendLog("customize_gift_buff_show",
                        eventParams, Room::class.java, EventParams::class.java)
    }

    /**
     * No guard. Logs one customized send; the combo and group counts are logged separately, not
     * multiplied. is_jsb is 1 when isFromJsb is true.
     */
    fun reportCustomizeItem(
        giftId: Long,
        customizeItem: List<Int>,
        customizePrice: Long,
        comboCount: Int,
        groupCount: Int,
        isFromJsb: Boolean
    ) {
        val eventParams: MutableMap<String, String> = LinkedHashMap<String, String>()
        val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (room != null) {
            eventParams["anchor_id"] = (room.ownerUserId).toString() + ""
            eventParams["room_id"] = ("" + room.roomId)
        }
        eventParams["user_id"] = (ServiceManager.getService(IUserService::class.java).user().currentUserId).toString() + ""
        eventParams["gift_id"] = ("" + giftId)
        eventParams["customize_item"] = GsonHelper.gson.toJson(customizeItem)
        eventParams["customize_price"] = ("" + customizePrice)
        eventParams["combo_count"] = ("" + comboCount)
        eventParams["group_count"] = ("" + groupCount)
        eventParams["is_jsb"] = if (isFromJsb) "1" else "0"
        EventTracker.getInstance()
            .sendLog("customize_gift_send",
                        eventParams, Room::class.java, EventParams::class.java)
    }

    /**
     * mode_type is the name that getModeName returns for the type.
     */
    fun reportPropOfflineToast(giftId: Long, propId: Long, status: String) {
        // Sends livesdk_prop_offline_toast_show with the gift id, prop id and status as given.
        EventTracker.getInstance().sendLog("livesdk_prop_offline_toast_show",
                mapOf(
                    "gift_id" to "" + giftId,
                    "prop_id" to "" + propId,
                    "status" to status
                ), SearchPlaceholder::class.java, Room::class.java, EventParams()
        )
    }

    /**
     * start_row and end_row are the range's first and last values as given: 2..5 logs 2 and 5.
     */
    fun reportGiftPanelScroll(pageIndex: Int, rows: IntRange, count: Int, durationSeconds: Long) {
        EventTracker.getInstance().sendLog("livesdk_gift_panel_slide",
                mapOf(
                    "tab_id" to "" + pageIndex,
                    "start_row" to "" + rows.first,
                    "end_row" to "" + rows.last,
                    "gift_cnt" to "" + count,
                    "duration" to "" + durationSeconds
                ), SearchPlaceholder::class.java, Room::class.java, EventParams()
        )
    }

    /**
     * A gift shown as selected in the panel: its id, the tab (page type) it is on, whether it is a
     * prop, the receiver and the panel's list request id, with the room's entry params of [extra].
     */
    @JvmStatic
    fun reportShow(
        context: android.content.Context, dataCenter: com.bytedance.ies.sdk.widgets.DataCenter?, room: Room?,
        extra: JSONObject, toUserId: Long, pageType: Int, requestId: String, isProp: Boolean, giftId: Long
    ) {
        val params = HashMap<String, String>()
        // Entries of extra are copied first with optString, so the fixed keys below replace any
        // extra key with the same name. A null room logs room_id 0.
        extra.keys().forEach { key -> params[key] = extra.optString(key) }
        params["gift_id"] = "" + giftId
        params["tab_type"] = "" + pageType
        params["to_user_id"] = "" + toUserId
        params["request_id"] = requestId
        params["is_prop"] = if (isProp) "1" else "0"
        params["room_id"] = "" + (room?.id ?: 0L)
        EventTracker.getInstance().sendLog("livesdk_gift_show", params, SearchPlaceholder::class.java, Room::class.java, EventParams())
    }

    /** A send from the gift panel: the gift (or prop), whether it is a combo send and whether parts were chosen. */
    @JvmStatic
    fun reportGiftSend(giftId: Long, isGift: Boolean, isCombo: Boolean, isMultiSelect: Boolean) {
        EventTracker.getInstance().sendLog("livesdk_gift_send_click",
                mapOf(
                    "gift_id" to "" + giftId,
                    "gift_type" to if (isGift) "gift" else "prop",
                    "is_combo" to if (isCombo) "1" else "0",
                    "is_multi_select" to if (isMultiSelect) "1" else "0"
                ), SearchPlaceholder::class.java, Room::class.java, EventParams())
    }

    /** The sortable tab was clicked again and now sorts by [sortMode] (0 default, 1 ascending, 2 descending). */
    @JvmStatic
    fun reportOrderClick(sortMode: Int) {
        // Any sortMode other than 1 or 2 also logs default.
        val order = when (sortMode) {
            1 -> "asc"
            2 -> "desc"
            else -> "default"
        }
        EventTracker.getInstance().sendLog("livesdk_gift_order_click", mapOf("order" to order),
                SearchPlaceholder::class.java, Room::class.java, EventParams())
    }

    /**
     * mode_type is whatever getModeName returns for type.
     */
    fun reportGiftModeButtonShow(payId: Long, type: Int) {
        EventTracker.getInstance().sendLog("livesdk_gift_mode_button_show",
                mapOf(
                    "gift_id" to "" + payId,
                    "mode_type" to getModeName(type)
                ), SearchPlaceholder::class.java, Room::class.java, EventParams()
        )
    }

    /**
     * The same keys as reportGiftModeButtonShow plus click_type, behind the guard.
     */
    fun logGiftModeClick(payId: Long, type: Int, clickType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(payId, type, clickType), this, changeQuickRedirect, false, 66606).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("livesdk_gift_mode_button_click",
                mapOf(
                    "gift_id" to "" + payId,
                    "mode_type" to getModeName(type),
                    "click_type" to clickType
                ), SearchPlaceholder::class.java, Room::class.java, EventParams()
        )
    }

    /**
     * Ends the video gift trace [event] that began when the play started, with the viewer's role,
     * the log id and, for the TT players, whether hardware decoding is on.
     */
    @JvmStatic
    fun reportVideoGiftEvent(dataCenter: DataCenter, playerType: String, event: String, logId: String?) {
        val params = HashMap<String, String>()
        // data_is_anchor defaults to false when unset, and a null logId is logged as empty text.
        // The event goes to WidgetEventTracker, not EventTracker.
        params["isAnchor"] = dataCenter.get("data_is_anchor", false).toString()
        params["log_id"] = logId ?: ""
        if (TextUtils.equals("TTGiftPlayerImpl", playerType) || TextUtils.equals("TTEnginePlayerImpl", playerType)) {
            params["ttplayer_hardcore_open"] = LiveSettingKeys.LIVE_GIFT_TTPLAYER_USE_HARDCORE.value.toString()
        }
        WidgetEventTracker.track(event, params)
    }
}
