/*
 * Wraps the fragment's onClick(View) as a one-argument function object, so code that expects a
 * function can invoke it. The untyped invoke casts its argument to View and calls the fragment's
 * onClick, while the name, owner and signature describe that target method.
 */
package ktv.anchor.controls

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import r.p_2
import r.w.c.l_2
import r.w.d.h
import r.w.d.z
import r.z.d

class ClickFunction(presenter: KtvRoomAdjustDialogFragment) : h(1, presenter), l_2<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The cast throws on a null or non-View argument, and p_2.a is returned only after the click
     * has been forwarded.
     */
    override fun invoke(o: Any?): Any? {
        invoke(o as View)
        return p_2.a
    }

    fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78367).isSupported) return
        (this.g_4 as KtvRoomAdjustDialogFragment).onClick(view)
    }

    /**
     * The name and JVM signature both match the fragment method: onClick takes a View and returns
     * void.
     */
    override fun getName(): String {
        return "onClick"
    }

    /**
     * Returns the redirect's result when it handles the call, otherwise z.a applied to the
     * fragment's Java class.
     */
    override fun getOwner(): d {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78366)
        return if (proxy.isSupported) {
            proxy.result as d
        } else {
            z.a(KtvRoomAdjustDialogFragment::class.java)
        }
    }

    override fun getSignature(): String {
        return "onClick(Landroid/view/View;)V"
    }
}
