/*
 * Works out how the commerce gift setting applies to the current live room, using the room from
 * LiveRoomViewModel and the LIVE_COMMERCE_ROOM_GIFT setting. Each method first offers its call to
 * the Robust PatchProxy and returns the patched result when it is supported; otherwise it runs the
 * local logic. isRoomOwner decides the owner case in both gift checks, and isGiftExhibitionEnabled
 * depends on giftSettingValue.
 */
package app.common.image

import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CommerceGiftGate {
    /**
     * Starts null and is passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null


    /**
     * 房主恒为 true；anchorAbMap 中 ecom_room_disable_gift 为 "1" 时，仅当 LIVE_COMMERCE_ROOM_GIFT 为 0 才为 true，其余情况为 true。
     */
    @JvmStatic
    fun isGiftDisabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 44020)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val setting = LiveSettingKeys.LIVE_COMMERCE_ROOM_GIFT.getValue()
        if (isRoomOwner()) return true
        // With no current room, the AB lookup is null rather than "1", so the result is true.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value as Room?
        val disableGiftAb = room?.anchorAbMap?.get("ecom_room_disable_gift") == "1"
        if (!disableGiftAb) return true
        return setting != null && setting == 0
    }

    /**
     * 房主为 0；setting 为 2 且房间不允许送礼时为 2；否则 anchorAbMap 中 ecom_room_disable_gift 为 "1" 时取设置值，其余为 0。
     */
    @JvmStatic
    fun giftSettingValue(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 44019)
        if (result.isSupported) {
            return result.result as Int
        }
        val setting = LiveSettingKeys.LIVE_COMMERCE_ROOM_GIFT.getValue()
        if (isRoomOwner()) return 0
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value as Room?

        if (setting == 2 && room != null && !room.allowGift()) return 2

        val disableGiftAb = room?.anchorAbMap?.get("ecom_room_disable_gift") == "1"
        return if (disableGiftAb) setting else 0
    }

    /**
     * Whether the profile card shows the gift exhibition: only while the room's gifts are not
     * restricted by the commerce gift setting (giftSettingValue 0).
     */
    @JvmStatic
    fun isGiftExhibitionEnabled(): Boolean = giftSettingValue() == 0

    /**
     * True only when a room exists and its ownerUserId equals the current user id from
     * IUserService, so owners bypass both gift checks.
     */
    fun isRoomOwner(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44018)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value as Room?
        return room != null && room.ownerUserId == ServiceLocator.getService(IUserService::class.java)
            .user()
            .currentUserId
    }
}
