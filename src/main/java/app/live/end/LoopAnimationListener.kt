package app.live.end

import android.graphics.drawable.Animatable
import app.draw.convert.LoopCountItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoopAnimationListener : g.j.f.c.d<g.j.j.k.f>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun e(id: String?, imageInfo: g.j.j.k.f?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 37563).isSupported) {
            return
        }
        // Wrap the animated drawable's backend so it repeats without limit
        (animatable as? g.j.h.a.c.a)?.let {
            // Int.MAX_VALUE as the loop count keeps the animation repeating instead of stopping
            // after the drawable's own count.
            it.e(LoopCountItem(it.f, Int.MAX_VALUE))
        }
    }
}
