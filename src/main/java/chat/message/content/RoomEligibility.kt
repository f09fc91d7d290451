/*
 * Decides whether the current live room allows a comment feature. It returns false when there is
 * no room or when the room is a media, third-party or screenshot room. Otherwise it defers to
 * PinCommentPermission with the caller's default.
 */
package chat.message.content

import app.live.room.LiveRoomViewModel
import app.live.text.PinCommentPermission
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomEligibility {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isEligible(default: Boolean): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>((if (default) 1 else 0).toByte()),
            null,
            changeQuickRedirect,
            true,
            72071
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }


        // The view model may be null; the safe calls then produce a null room, which is treated as
        // ineligible.
        val roomViewModel = LiveRoomViewModel.getOrCreate()

        val room = roomViewModel?.currentRoom?.value as Room?

        if (room == null || room.isMediaRoom || room.isThirdParty || room.isScreenshot) {
            return false
        }

        return PinCommentPermission.canPinComment(default)
    }
}
