/*
 * Top-level lookups, exposed to Java as RoomMessageManagerKt, that find a room's IMessageManager.
 * The source can be the current LiveRoomViewModel, a view model for a room id, a given view model,
 * or a DataCenter entry. Each returns null along any missing link. ensureWrdsManager builds the
 * room's WRDSManager on first need from LIVE_WRDS_CONFIG and stores it on the view model.
 */
@file:JvmName("RoomMessageManagerKt")

package app.common.image

import app.live.room.LiveRoomViewModel
import app.message.decode.MessageFilter
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.wrsc.WRDSConfig
import com.ss.ugc.live.sdk.message.wrsc.WRDSManager

/**
 * This file-level redirect slot is shared by every function in the file.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null

fun currentMessageManager(): IMessageManager? {
    val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 44229)
    if (result.isSupported) {
        return result.result as IMessageManager?
    }
    // Here getOrCreate() is called without a room id, unlike messageManagerForRoom below.
    return LiveRoomViewModel.getOrCreate()?.getMessageManager()?.value
}

fun messageManagerForRoom(roomId: Long): IMessageManager? {
    val result = PatchProxy.proxy(arrayOf<Any?>(roomId), null, changeQuickRedirect, true, 44230)
    if (result.isSupported) {
        return result.result as IMessageManager?
    }
    // The room id is passed by name, so this may resolve a different view model than the current
    // one.
    return LiveRoomViewModel.getOrCreate(roomId = roomId)?.getMessageManager()?.value
}

fun messageManagerOf(viewModel: LiveRoomViewModel?): IMessageManager? {
    val result = PatchProxy.proxy(arrayOf<Any?>(viewModel), null, changeQuickRedirect, true, 44228)
    if (result.isSupported) {
        return result.result as IMessageManager?
    }
    return viewModel?.getMessageManager()?.value
}

fun messageManagerFromCenter(center: DataCenter?): IMessageManager? {
    val result = PatchProxy.proxy(arrayOf<Any?>(center), null, changeQuickRedirect, true, 44231)
    if (result.isSupported) {
        return result.result as IMessageManager?
    }
    // The "data_message_manager" key is read with a null default, so an absent entry gives null.
    return center?.get<IMessageManager?>("data_message_manager", null)
}

/**
 * 取房间的 WRDSManager，不存在时按 LIVE_WRDS_CONFIG 创建并写回房间。
 */
fun ensureWrdsManager(viewModel: LiveRoomViewModel): WRDSManager? {
    val result = PatchProxy.proxy(arrayOf<Any?>(viewModel), null, changeQuickRedirect, true, 44227)
    if (result.isSupported) {
        return result.result as WRDSManager?
    }
    var wrdsManager = viewModel.getWrdsManager().value
    // The config is read on every call, even when a manager already exists and it goes unused.
    val wrdsConfig = LiveConfigSettingKeys.LIVE_WRDS_CONFIG.getValue()
    if (wrdsManager == null) {
        // Null entries in hbKeyWhitelist are dropped, and duplicates collapse into one set.
        wrdsManager = WRDSManager(
            WRDSConfig(wrdsConfig.hbKeyCountLimit, wrdsConfig.hbKeyWhitelist.filterNotNull().toSet()),
            MessageFilter()
        )
        // The locally built instance is returned whatever setIfEmpty ends up storing.
        viewModel.getWrdsManager().setIfEmpty(wrdsManager)
    }
    return wrdsManager
}
