package app.live.fans.widget

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f as ImageInfo

class AnimationSetListener : d<ImageInfo>() {

    /**
     * Starts the animation only when the drawable is of type a, and attaches a fresh callback
     * adapter.
     */
    override fun e(id: String?, anyData: ImageInfo?, animatable: Animatable?) {
        // Short-circuit order matters: the patch check runs first, and a supported patch prevents
        // the type check and start.
        if (!PatchProxy.proxy(arrayOf<Any?>(id, anyData, animatable), this, changeQuickRedirect, false, 55615).isSupported
            && animatable is a) {
            animatable.c()
            animatable.K = AnimationCallbackAdapter()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
