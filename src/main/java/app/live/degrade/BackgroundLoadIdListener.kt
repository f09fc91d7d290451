package app.live.degrade

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.j.k.f

class BackgroundLoadIdListener(private val owner: KtvRoomBackground) : d<f>() {
    /**
     * The id here is non-null, unlike the nullable id in the sibling listener.
     */
    override fun e(id: String, imageInfo: f?, animatable: Animatable?) {
        KtvRoomBackground.showBackgroundDelayed(owner)
    }

    // 加载失败时不做处理
    override fun d(id: String?, throwable: Throwable?) {}
}
