package app.ktv.room.ui

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.f.c.d
import g.j.j.k.f

/**
 * Listener whose own callbacks do nothing unless a Robust patch takes them over.
 */
class ImageLoadListener : d<f>() {
    override fun e(id: String, info: f?, animatable: Animatable?) {
        // A patched build may supply the behaviour here, and otherwise nothing happens.
        if (PatchProxy.`proxy`(arrayOf(id, info, animatable), this, changeQuickRedirect, false, 78906).`isSupported`) {
            return
        }
    }

    /**
     * Failures are ignored, so this method has no patch hook.
     */
    override fun d(id: String?, throwable: Throwable?) {
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
