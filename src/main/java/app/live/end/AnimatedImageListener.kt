package app.live.end

import android.graphics.drawable.Animatable
import app.draw.convert.LoopCountItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f

class AnimatedImageListener : d<f>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called when an image finishes loading; only animated drawables of type a are changed, others
     * pass through untouched.
     */
    override fun e(str: String?, obj: f?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str, obj, animatable), this, changeQuickRedirect, false, 37695).isSupported) {
            return
        }
        val drawable = animatable as? a
        if (drawable != null) {
            // Wrap the current backend so the animation loops endlessly
            drawable.e(LoopCountItem(drawable.f, Int.MAX_VALUE))
        }
    }
}
