/*
 * Reacts to a seat event in three steps: it logs, forces the shared avatar show mode to AUDIO, and
 * then starts a strong-reach link apply through the guest widget. The mode is set before
 * startLinkApply, so the apply runs with AUDIO already in place.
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

/** 自动连麦：自动申请时将展示模式设置为AUDIO再发起申请。 */
class AutoSytaToConsumer(@JvmField val widget: EvroNexRoomGuestWidget) : Consumer<Any> {
    override fun accept(seatId: Any) {
        // seatId must be a Long, or the cast throws.
        if (PatchProxy.proxy(arrayOf<Any>(seatId as Long), this, changeQuickRedirect, false, 23631).isSupported) return
        LogUtils.warn("garvinia_link_video", " auto apply set show_mode to audio")
        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
        widget.startLinkApply(2, -1, 16, ApplyType.STRONG_REACH, "video_auto_link_mic")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
