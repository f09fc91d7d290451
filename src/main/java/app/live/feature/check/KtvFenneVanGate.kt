/*
 * Decides whether the KTV-and-talk-room comment optimization applies to a room. A global setting
 * turns it on for every room, and otherwise the room's LiveRoomViewModel decides.
 * isEnabledOrDefault only chooses the room id and delegates. Each method returns the Robust
 * redirect's result when the redirect handles the call.
 */
package app.live.feature.check

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.LiveRoomViewModel

object KtvFenneVanGate {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * This is read once when the object is initialized, so a later change to the setting is not
     * seen here.
     */
    @JvmField
    val ktvFenneVanOptimize: Boolean = LiveSettingKeys.LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE.value

    @JvmStatic
    fun isEnabled(center: DataCenter?, roomId: Long): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(center, roomId),
            null,
            changeQuickRedirect,
            true,
            39314
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (ktvFenneVanOptimize) {
            return true
        }

        val vm = LiveRoomViewModel.getOrCreate(center, roomId)
        // A missing view model or an unset value counts as disabled.
        return vm?.ktvChorusLayoutChanged?.value ?: false
    }

    /**
     * Uses room id 0 when the 0x2 bit of [flags] is set, otherwise [roomId].
     */
    @JvmStatic
    fun isEnabledOrDefault(
        center: DataCenter?,
        roomId: Long,
        flags: Int,
        dummy: Any?
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(center, roomId, flags, null),
            null,
            changeQuickRedirect,
            true,
            39315
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        val stateMask = 0x2 // flag bit that selects the default room id
        // Example: flags 3 gives 3 and 2 = 2, so room id 0 is used; flags 1 gives 0, so roomId is
        // kept.
        val safeRoomId =
            if ((flags and stateMask) != 0) {
                0L
            } else {
                roomId
            }
        return isEnabled(center, safeRoomId)
    }
}
