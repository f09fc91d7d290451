/*
 * Callback that takes an Option2<Boolean> and calls applyBoolean on the middle element only when
 * getOrNull returns a non-null value; otherwise nothing happens.
 */
package app.live.userinfo.binding

import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.meituan.robust.PatchProxy

internal class MiddleBooleanAction(private val element: UserInfoMiddleElement) :
    (Option2<Boolean>) -> Unit {
    override fun invoke(option: Option2<Boolean>) {
        if (PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 32023).isSupported) return
        // The safe call skips applyBoolean entirely for a null result, so the element keeps its
        // previous state.
        option.getOrNull()?.let { element.applyBoolean(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
