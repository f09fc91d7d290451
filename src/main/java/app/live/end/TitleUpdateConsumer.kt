/*
 * On each UserInfo emission, calls the title widget's handleAppointment with the reservation flag
 * and time captured at construction. The emitted UserInfo is never read, so it only serves as the
 * trigger.
 */
package app.live.end

import app.user.model2.UserInfo
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TitleUpdateConsumer<T>(
    val titleWidget: LiveEndTitleWidget,
    val reserved: Boolean?,
    val reserveTime: Long?,
) : Consumer<UserInfo> {

    override fun accept(t: UserInfo?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37698).isSupported) {
            return
        }
        titleWidget.handleAppointment(reserved, reserveTime)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
