package app.live.degrade

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.j.k.f

/**
 * Fresco 背景加载监听器，图片设置完成后延迟发送背景展示事件
 */
class BackgroundLoadListener(private val owner: KtvRoomBackground) : d<f>() {
    /**
     * Any successful set schedules the shown event; failures are not overridden here.
     */
    override fun e(id: String?, imageInfo: f?, animatable: Animatable?) {
        KtvRoomBackground.showBackgroundDelayed(owner)
    }
}
