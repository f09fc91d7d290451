/*
 * Handles a seat event for city auto apply: it logs, sets the shared avatar show mode to AUDIO,
 * and only then calls startLinkApply with ApplyType.CITY and its own source tag.
 */
package app.evronex.guest

import app.live.avatar.AvatarViewModel
import app.live.config3.ApplyType
import live.digitavatar.AvatarType
import app.logging.LogUtils
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/** 城市自动申请：自动申请时将展示模式设置为AUDIO再发起申请。 */
class CityAutoApplyConsumer(@JvmField val widget: EvroNexRoomGuestWidget) : Consumer<Any> {
    override fun accept(seatId: Any) {
        // seatId must be a Long for the cast to succeed; a patch in changeQuickRedirect may handle
        // the call instead.
        if (PatchProxy.proxy(arrayOf<Any>(seatId as Long), this, changeQuickRedirect, false, 23630).isSupported) return
        LogUtils.warn("KtvDigitAvatar", " auto apply set show_mode to audio")
        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
        widget.startLinkApply(2, -1, 16, ApplyType.CITY, "video_city_auto_apply")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
