package app.live.vs.fans

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Once the image is loaded, attaches a callback that reacts to the animation's start and end using
 * count.
 */
class FansCountImageListener(val widget: VSFansWidget, val count: Int): g.j.f.c.d<g.j.j.k.f>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun e(id: String?, imageInfo: g.j.j.k.f?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 49266).isSupported) {
            return
        }
        // Only this animated drawable type accepts the callback; for any other type the listener
        // does nothing.
        if (animatable is g.j.h.a.c.a) {
            animatable.K = FansCountCallback(this)
        }
    }

    override fun d(id: String?, throwable: Throwable?) {
    }
}
