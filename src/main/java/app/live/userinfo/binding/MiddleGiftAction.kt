package app.live.userinfo.binding

import app.event.value.Option2
import app.event.value.getOrNull
import app.live.message.FanTicketUpdateMessage
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

/**
 * Updates the gift display from an optional fan ticket message, ignoring empty options.
 */
internal class MiddleGiftAction(private val element: UserInfoMiddleElement) :
    (Option2<out FanTicketUpdateMessage>) -> Unit {
    override fun invoke(option: Option2<out FanTicketUpdateMessage>) {
        if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 32020).isSupported) return
        // An empty option yields null, so updateGift is never called with a missing message.
        option.getOrNull()?.let { element.updateGift(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
