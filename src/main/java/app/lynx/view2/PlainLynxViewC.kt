/*
 * Supplies a view through createView alone and inherits every other behaviour, with null passed to
 * the superclass constructor. The static redirect field starts null and goes to PatchProxy on each
 * call.
 */
package app.lynx.view2

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import g.r.f.o.r.f

class PlainLynxViewC protected constructor() : f(null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createView(context: Context?): View {
        // a hot patch may supply the view instead
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 112684)
        // The cast throws unless the patch result is a g.r.f.o.r.q.a.
        return if (result.isSupported) result.result as g.r.f.o.r.q.a else g.r.f.o.r.q.a(context)
    }

}
