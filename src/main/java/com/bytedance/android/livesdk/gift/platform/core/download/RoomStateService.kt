/*
 * Tracks entering and leaving a room and passes each event to the registered listeners in the
 * order they registered. Entering can also show a debug mini window when a settings flag is on.
 */
package com.bytedance.android.livesdk.gift.platform.core.download

import android.content.Context

import androidx.annotation.Keep

import com.bytedance.android.live.gift.IRoomStateService
import com.bytedance.android.livesdk.config.LiveInitSettingKeys

import live.gift.debug.assets.DebugAssetsView
import app.live.widget.RoomStateListener

@Keep
open class RoomStateService : IRoomStateService {

    var roomId = -1
    var mListeners = mutableListOf<RoomStateListener>()
        set(value) {
            field = value
        }

    /**
     * Read once when the object is built, so later changes to the setting have no effect on this
     * instance.
     */
    val mShowMiniWin =
        LiveInitSettingKeys.get_ENABLE_ASSET_DOWNLOAD_INFO_LOG()

    override fun onEnterRoom(context: Context) {
        roomId = roomId
        mListeners.forEach {
            it.onEnterRoom()
        }

        if (mShowMiniWin) {
            DebugAssetsView.showMiniWindow(context)
        }
    }

    override fun onExitRoom() {
        // Set back to -1 on exit.
        roomId = -1
        mListeners.forEach {
            it.onExitRoom()
        }
    }

    // 注册监听
    override fun registRoomStateListner(listener: RoomStateListener) {
        // Listeners that are already present by equality are skipped, so each listener gets one
        // callback per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    // 解除监听
    override fun unregistRoomStateListner(listener: RoomStateListener) {
        // Removal goes through the iterator so the list can be changed during the scan, and every
        // equal entry is removed.
        val list = mListeners.iterator()
        while (list.hasNext()) {
            if (listener == list.next()) {
                list.remove()
            }
        }
    }
}
