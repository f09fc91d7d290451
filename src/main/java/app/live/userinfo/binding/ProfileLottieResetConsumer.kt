/*
 * Clears the fans_rank_list_lottie flag in the element's data center when a Long tick arrives.
 * ProfileMessageHandler subscribes it to a timer right after setting that flag to true.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoProfileAnimElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ProfileLottieResetConsumer<T>(private val element: UserInfoProfileAnimElement) :
    Consumer<Long> {
    override fun accept(p1: Long) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32139
            ).isSupported
        ) {
            return
        }
        // The tick value is not used, and each call writes false.
        element.dataCenter.put("fans_rank_list_lottie", false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
