/*
 * Answers paid-live questions for the room screen: whether a room is paid, whether the viewer
 * holds a ticket, whether trial watching is running or over, and which tip, toast or card to show.
 * Room data is read either from the Room stored under "data_room" in a DataCenter or from the
 * current room of a LiveRoomViewModel. Purchase state for both sources comes from isRoomPurchased,
 * where a paid room counts as bought unless its viewRight is 0. The purchase jump collects
 * tracking values from EventTracker filters and adds them to the ticket URL before the host action
 * opens it.
 */
package app.live.ticketsale

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.EventParams
import app.ui.util.UrlParams
import app.live.prefs.PrefValue
import com.bytedance.android.live.room.R
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import com.bytedance.android.livesdkapi.depend.model.live.pay.TicketData
import com.bytedance.ies.sdk.widgets.DataCenter
import app.util.EventParamUtils

/**
 * 付费直播工具类
 * 
 * 提供付费直播相关的通用工具方法
 */
object PaidLiveUtils {

    /**
     * Created lazily on first access, so the preference object is built once and shared; a fresh
     * install reads the default true.
     */
    private val shareTicketCardCache by lazy { PrefValue("live_show_share_ticket_card", true) }

    /**
     * 获取分享购票卡片显示偏好值
     */
    fun getShareTicketCard(): PrefValue<Boolean> = shareTicketCardCache

    /**
     * 检查当前房间是否需要显示购票入口
     */
    @JvmStatic
    fun shouldShowTicketEntry(liveRoom: LiveRoomViewModel?): Boolean {
        // A missing view model means nothing to sell here, so the entry stays hidden.
        liveRoom ?: return false
        
        // 如果不是付费直播，不显示
        if (!liveRoom.isPaidLiveRoom()) {
            return false
        }
        
        // 如果已购买，不显示
        if (isCurrentRoomPurchased(liveRoom)) {
            return false
        }
        
        return true
    }

    /**
     * 检查当前房间是否为付费直播且未购票
     */
    @JvmStatic
    fun isPaidNotPurchased(data: DataCenter?): Boolean {
        // Both checks read the same "data_room" entry, so a DataCenter without a room yields false
        // from isCenterPaidLive and the whole result is false.
        return isCenterPaidLive(data) && !isCenterRoomPurchased(data)
    }

    /**
     * 检查付费直播是否支持发货
     */
    fun isDeliverable(paidLiveData: PaidLiveData): Boolean {
        // Branch order matters: a viewer without view rights is rejected before the delivery flags
        // are looked at. Example: viewRight 1, delivery 0, showDeliveryTip true gives false;
        // viewRight 1, delivery 0, showDeliveryTip false gives true.
        return when {
            // 无观看权限，不支持发货
            paidLiveData.viewRight == 0 -> false

            // 不支持发货且需要显示发货提示
            paidLiveData.delivery != 1 && paidLiveData.showDeliveryTip -> false

            // 其他情况支持发货
            else -> true
        }
    }

    /**
     * 检查房间是否需要购票
     *
     * @param room 直播间信息
     */
    @JvmStatic
    fun needsTicketPurchase(room: Room?): Boolean {
        // A null room is treated like a non-paid room and answers true.
        room ?: return true

        // 非付费直播直接返回 true
        if (!isPaidRoom(room)) {
            return true
        }

        // 付费直播：根据发货情况判断
        val paidData = room.paidLiveData
        // For a paid room the answer is the isDeliverable result, so a paid room with viewRight 0
        // answers false.
        return isDeliverable(paidData)
    }

    /**
     * 检查是否为付费直播间
     * 
     * @param room 直播间信息
     * @param extra 额外参数（包含paid_room信息）
     * @return true表示是付费直播间，false表示不是付费直播间
     */
    @JvmStatic
    fun isPaidRoom(room: Room?, extra: Bundle? = null): Boolean {
        // Without a Room the caller's Bundle decides: either the "paid_room" flag or the
        // "paid_live_temp_watch_end" flag marks the room as paid; a null Bundle gives false.
        if (room == null) {
            // 房间为空时，根据extra信息判断
            val isPaidRoom = extra?.getBoolean("paid_room", false) ?: false
            val isPaidTempWatchEnd = extra?.getBoolean("paid_live_temp_watch_end", false) ?: false
            return isPaidRoom || isPaidTempWatchEnd
        }

        return room.isPaidLive
    }

    /**
     * 检查当前房间是否已购票
     */
    @JvmStatic
    fun isCurrentRoomPurchased(liveRoom: LiveRoomViewModel): Boolean {
        return liveRoom.currentRoom?.value?.let { room ->
            isRoomPurchased(room)
        } ?: false
    }

    /**
     * 根据Room对象检查是否已购票
     */
    @JvmStatic
    fun isRoomPurchased(room: Room): Boolean {
        // 只有付费直播间才检查权限，非付费直播间返回 false
        return if (room.isPaidLive) {
            // A paid room with no paid-live data is counted as purchased, the same rule
            // isPaidLiveWatchable applies.
            val paidData = room.paidLiveData
            paidData == null || paidData.viewRight != 0
        } else {
            false
        }
    }

    /**
     * 检查Data Center中的房间是否已购票
     */
    @JvmStatic
    fun isCenterRoomPurchased(data: DataCenter?): Boolean {
        // A null DataCenter or a missing "data_room" entry gives false, so an unknown room is
        // reported as not purchased.
        return data?.get<Room>("data_room", null)?.let { room ->
            isRoomPurchased(room)
        } ?: false
    }

    /**
     * 检查Data Center中的房间是否为付费直播间
     */
    @JvmStatic
    fun isCenterPaidLive(data: DataCenter?): Boolean {
        return data?.get<Room>("data_room", null)?.let { room ->
            room.isPaidLive
        } ?: false
    }

    /**
     * 检查当前付费直播间是否需要显示发货提示
     */
    @JvmStatic
    fun shouldShowDeliveryTip(liveRoom: LiveRoomViewModel?): Boolean {
        // The tip is only for a paid room the viewer has already bought, whose delivery is 0 and
        // whose showDeliveryTip flag is true; every other combination returns false.
        if (liveRoom != null && liveRoom.isPaidLiveRoom() && isCurrentRoomPurchased(liveRoom)) {
            val paidData = liveRoom.currentRoom?.value?.paidLiveData
            if (paidData != null && paidData.delivery == 0) {
                if (liveRoom.currentRoom?.value?.paidLiveData?.showDeliveryTip == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取付费直播票务会话信息
     */
    @JvmStatic
    fun getTicketSession(data: DataCenter?): TicketData? {
        // Null at any step (DataCenter, room, paid data or session) gives null, which
        // jumpToBuyTicket treats as nothing to open.
        return data?.get<Room>("data_room", null)?.paidLiveData?.ticketSession
    }

    /**
     * 获取非付费直播间正在售卖的门票信息
     */
    @JvmStatic
    fun getSellingTicketInfo(data: DataCenter): TicketData? {
        val room = data.get<Room>("data_room", null)
        // Only a non-paid room can expose a selling ticket here; the ticket must also be in store
        // and marked as selling, otherwise null is returned.
        if (room != null && room.ticketInfo != null && !room.isPaidLive) {
            if (!room.ticketInfo.isOutOfStore) {
                if (room.ticketInfo.isSelling) {
                    return room.ticketInfo
                }
            }
        }
        return null
    }

    /**
     * 获取当前房间付费直播的门票ID，没有时返回 0
     */
    @JvmStatic
    fun getTicketId(liveRoom: LiveRoomViewModel?): Long {
        // 0 stands for "no ticket" whenever the view model, room, paid data or ticket session is
        // missing.
        return liveRoom?.currentRoom?.value?.paidLiveData?.ticketSession?.ticketId ?: 0L
    }

    /**
     * 根据Data Center获取门票ID
     */
    @JvmStatic
    fun getCenterTicketId(data: DataCenter?): Long {
        // The ticket ID comes from the view model returned by LiveRoomViewModel.getOrCreate.
        return getTicketId(LiveRoomViewModel.getOrCreate())
    }

    /**
     * 获取付费直播观看状态：regular / try / try_end
     */
    @JvmStatic
    fun getWatchStatus(data: DataCenter?): String {
        // A null DataCenter leaves the status as the empty string.
        var status = ""
        if (data != null) {
            // Purchase is checked first, so a bought room reports "regular" even while the
            // temp-watching flag is still set; otherwise the flag picks "try" or "try_end".
            if (isCenterRoomPurchased(data)) {
                status = "regular"
            } else if (!isCenterRoomPurchased(data) && isTempWatching(data)) {
                status = "try"
            } else if (!isCenterRoomPurchased(data) && !isTempWatching(data)) {
                status = "try_end"
            }
        }
        return status
    }

    /**
     * 显示购票提示
     */
    @JvmStatic
    fun showBuyTicketTips() {
        ToastUtils.showResToast(R.string.garvinia_paid_live_buy_ticket_tips)
    }

    /**
     * 显示发货提示
     */
    @JvmStatic
    fun showDeliveryTips() {
        ToastUtils.showResToast(R.string.garvinia_paid_live_delivery_tips)
    }

    /**
     * 检查当前付费直播间是否已经购票可观看
     */
    @JvmStatic
    fun isPaidLiveWatchable(liveRoom: LiveRoomViewModel?): Boolean {
        return liveRoom?.currentRoom?.value?.let { room ->
            room.isPaidLive && (room.paidLiveData == null || room.paidLiveData.viewRight != 0)
        } ?: false
    }

    /**
     * 检查Data Center中是否处于暂停试看状态
     */
    @JvmStatic
    fun isTempWatching(data: DataCenter): Boolean {
        // The flag defaults to false when the key was never written.
        return data.get("pay_perform_is_temp_watching", false) ?: false
    }

    /**
     * 检查房间是否应该显示暂停试看提醒Dialog
     * 包含强制展示逻辑
     */
    fun shouldShowTempWatchRemind(data: DataCenter?): Boolean {
        // Missing DataCenter or keys fall back to 0 seconds and not watching, which leads to false
        // unless the force flag is set.
        val remainingSeconds = data?.get("pay_perform_temp_watch_remain_seconds", 0L) ?: 0L
        val isTempWatching = data?.get("pay_perform_is_temp_watching", false) ?: false

        // 检查是否有强制展示标记
        val forceShowTempWatchCard = data?.get("paid_live_force_show_temp_watch_card", false) ?: false

        // 如果设置了强制展示标记，直接返回 true
        if (forceShowTempWatchCard) {
            // The force flag wins over the trial state and the remaining time.
            return true
        }

        // 否则根据正常的业务判断逻辑
        return isTempWatching && remainingSeconds > 2L
    }

    /**
     * 在购票链接中追加埋点参数
     */
    fun buildTicketUrl(ticketUrl: String): String {
        // The tracking values are added through the builder returned by nested("url"), and the
        // outer builder's text is returned, so the result depends on how UrlParams writes the
        // nested parameter back.
        val params = getTicketTrackParams()
        val uri = Uri.parse(ticketUrl)
        val builder = UrlParams(uri)
        val nestedBuilder = builder.nested("url")
        for (key in params.keys) {
            nestedBuilder.addParam(key, params[key])
        }
        return builder.toString()
    }

    /**
     * 构造购票链接的埋点参数
     */
    private fun getTicketTrackParams(): HashMap<String, String> {
        // Each group is filled only when its EventTracker filter exists, so with no filters the
        // map is empty and the URL gains no values.
        val params = HashMap<String, String>()
        val eventParamsFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (eventParamsFilter != null) {
            // Missing or null values become empty strings so every key that is written carries a
            // String.
            params["enter_method"] = eventParamsFilter.getParams()["enter_method"] as String? ?: ""
            params["enter_from_merge"] = eventParamsFilter.getParams()["enter_from_merge"] as String? ?: ""
            params["action_type"] = eventParamsFilter.getParams()["action_type"] as String? ?: ""
            // Both entrance keys are fixed to the try-end card, whatever screen calls this.
            params["entrance_form"] = "paidlive_live_tryend_card"
            params["ticket_entrance"] = "paidlive_live_tryend_card"
            params["is_other_channel"] = getOtherChannel()
        }
        val roomFilter = EventTracker.getInstance().getFilter(Room::class.java)
        if (roomFilter != null) {
            params["room_id"] = roomFilter.getParams()["room_id"] as String? ?: ""
            params["anchor_id"] = roomFilter.getParams()["anchor_id"] as String? ?: ""
            // The "from" pair repeats the room and anchor IDs under the keys used for content
            // attribution.
            params["from_content_id"] = roomFilter.getParams()["room_id"] as String? ?: ""
            params["from_author_id"] = roomFilter.getParams()["anchor_id"] as String? ?: ""
            params["from_content_type"] = "live"
        }
        return params
    }

    /**
     * 获取 is_other_channel 参数，优先取广告上下文中的值
     */
    fun getOtherChannel(): String {
        val pageSourceFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        // The ad tracking context is asked first; only an empty value falls back to the
        // page-source EventParams filter.
        var value: String = EventParamUtils.getParam("is_other_channel", EventTracker.getInstance().getFilter(AdTrackContext::class.java))
        if (value.isEmpty()) {
            value = EventParamUtils.getParam("is_other_channel", pageSourceFilter)
        }
        return value
    }

    /**
     * 跳转到购票页面
     */
    fun jumpToBuyTicket(context: Context?, data: DataCenter?) {
        // Without a ticket session the jump is abandoned silently, with no log.
        val ticketSession = getTicketSession(data) ?: return
        val ticketPanelJumpUrlV2 = ticketSession.ticketPanelJumpUrlV2
        if (ticketPanelJumpUrlV2 != null) {
            val url = buildTicketUrl(ticketPanelJumpUrlV2)
            val action = ServiceLocator.getService(IHostAction::class.java)
            // If no IHostAction service is registered the schema is not handled, yet the info log
            // below is still written.
            action?.handleSchema(context, url, Bundle())
            LogUtils.info("PaidLiveUtils", "jumpToBuyTicket: jump to buy ticket and url is $url")
        } else {
            LogUtils.error("PaidLiveUtils", "jumpToBuyTicket: url is empty")
        }
    }


    /**
     * 封装付费直播相关公共参数
     *
     * @param room 房间实体
     * @param params 要填充的参数集合
     */
    @JvmStatic
    fun fillTrackParams(room: Room?, params: MutableMap<String, String>) {
        // A null room leaves the caller's map untouched, so neither paid-live key is added.
        if (room == null) {
            return
        }
        val paidData = room.paidLiveData
        if (paidData != null) {
            params["is_paidlive"] = if (paidData.paidType == 1) "1" else "0"
            // Status rule: viewRight not 0 gives "regular"; otherwise a duration above the
            // configured maxTempWatchDuration gives "try_end", else "try". Example: viewRight 0,
            // duration 300 against a limit of 180 gives "try_end"; duration 180 gives "try".
            val watchStatus = if (paidData.viewRight != 0) {
                "regular"
            } else if (paidData.duration > LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value.maxTempWatchDuration) {
                "try_end"
            } else {
                "try"
            }
            params["watch_paidlive_status"] = watchStatus
        } else {
            // A room without paid-live data is reported as not paid and in trial.
            params["is_paidlive"] = "0"
            params["watch_paidlive_status"] = "try"
        }
    }
    
    /**
     * 判断是否应该展示暂停试看卡片
     *
     * @param data Data Center
     * @return true 表示应该展示暂停试看卡片，false 表示不展示
     */
    @JvmStatic
    fun shouldShowTempWatchCard(data: DataCenter?): Boolean {
        // The config is read once and used both as the feature switch and for the duration limit
        // in step 5.
        val config = LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value

        // 1. 检查配置开关
        if (!config.coreLogEnable) {
            return false
        }

        // 2. 检查是否有房间信息
        val room = data?.get<Room>("data_room", null) ?: return false

        // 3. 检查是否是付费直播
        if (!isPaidRoom(room)) {
            return false
        }

        // 4. 检查是否已购票（已购票不展示）
        if (isCenterRoomPurchased(data)) {
            // This rereads "data_room" from the same DataCenter to decide purchase.
            return false
        }

        // 5. 检查直播时长是否足够（满足才展示）
        val minDuration = config.maxTempWatchDuration
        // Example: with maxTempWatchDuration 180, a duration of 120 hides the card and 180 or more
        // shows it.
        if (room.paidLiveData.duration < minDuration) {
            return false
        }

        return true
    }

    /**
     * Whether the enter-room response says the trial watch of a paid room is over: no trial
     * duration is left. A room without paid-live data has no trial to end.
     */
    @JvmStatic
    fun isTempWatchEnd(room: Room?): Boolean {
        val paidData = room?.paidLiveData ?: return false
        // Zero or any negative duration counts as ended; 1 second left does not.
        return paidData.duration <= 0
    }

}
