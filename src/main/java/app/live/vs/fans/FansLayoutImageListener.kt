package app.live.vs.fans

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Counterpart of FansCountImageListener, attaching the layout callback to the loaded animation.
 */
class FansLayoutImageListener(val widget: VSFansWidget, val count: Int): g.j.f.c.d<g.j.j.k.f>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun e(id: String?, imageInfo: g.j.j.k.f?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 49269).isSupported) {
            return
        }
        // Only this animated drawable type accepts the callback.
        if (animatable is g.j.h.a.c.a) {
            animatable.K = FansLayoutCallback(this)
        }
    }

    override fun d(id: String?, throwable: Throwable?) {
    }
}
