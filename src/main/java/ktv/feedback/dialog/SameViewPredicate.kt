/*
 * Acts as a one-argument Kotlin function that tests whether a given view is the very instance
 * captured at construction. It compares by reference identity rather than equals, unless
 * PatchProxy supplies the answer.
 */
package ktv.feedback.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * 判断是否为同一个View
 */
class SameViewPredicate(private val view: View) : Lambda<Boolean>(1), Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 73428)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        return view === this.view
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
