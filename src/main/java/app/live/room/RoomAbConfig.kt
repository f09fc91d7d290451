package app.live.room

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.getViewModel

/**
 * 直播 AB 配置
 * 从 Room 的 anchorAbMap 中获取 AB 测试配置
 */
object RoomAbConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取 AB 配置值
     * @param room 可选的 Room 对象，默认从 LiveRoomViewModel 获取
     * @param key AB 配置键
     * @param defaultValue 默认值
     * @return AB 配置值，如果不存在则返回 defaultValue
     */
    fun getAbValue(
        room: Room? = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)?.currentRoom?.value,
        key: String,
        defaultValue: String
    ): String {
        val result = PatchProxy.proxy(arrayOf(room, key, defaultValue), this, changeQuickRedirect, false, 36187)
        if (result.isSupported) {
            return result.result as String
        }
        // The default is returned when there is no room, no AB map, or no entry for the key.
        return room?.anchorAbMap?.get(key) ?: defaultValue
    }
}
