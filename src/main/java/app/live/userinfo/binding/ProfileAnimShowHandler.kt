/*
 * Turns a ProfileViewMessage into a UserInfoProfileAnimModel and asks UserInfoProfileAnimElement
 * to show it. Unlike ProfileMessageHandler, it does not check the title, does not set the lottie
 * flag and starts no reset timer.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoProfileAnimElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.ProfileViewMessage
import app.userinfo.model.UserInfoProfileAnimModel
import kotlin.jvm.internal.Lambda

class ProfileAnimShowHandler(private val element: UserInfoProfileAnimElement) :
    Lambda<Unit>(1), (ProfileViewMessage) -> Unit {
    override fun invoke(p1: ProfileViewMessage) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32138
            ).isSupported
        ) {
            return
        }
        // A model is built from the message: the show duration is scaled by 1000 (e.g. 3
        // becomes 3000) and the first value is fixed at 700.
        val model = UserInfoProfileAnimModel(
            700L,
            p1.showDuration * 1000,
            p1.title,
            p1.subTitle
        )
        // The element-level patch check gates only showAnimation, and the model is built in either
        // case.
        if (!PatchProxy.proxy(arrayOf(element, model), null,
                UserInfoProfileAnimElement.changeQuickRedirect, true, 32149
            ).isSupported
        ) {
            element.showAnimation(model)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
