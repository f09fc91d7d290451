/*
 * RxJava Consumer that sets the middle element's alphaView to full opacity on every emitted value,
 * using the value only for the Robust hook.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class MiddleAlphaAction<T>(private val element: UserInfoMiddleElement) : Consumer<T> {
    override fun accept(o: T) {
        // The value is cast to Long? here, so the stream must emit a Long or null.
        if (PatchProxy.proxy(arrayOf(o as Long?), this, changeQuickRedirect, false, 32024).isSupported) return
        element.alphaView.alpha = 1f
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
