package app.gift.danmaku.image

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import g.j.h.a.c.a
import g.j.h.a.c.c

internal class AnimatedImageStarter(
    private val danmakuView: GiftDanmakuItemView,
    private val onStartCallback: Function0<Unit>,
    private val onEndCallback: Function0<Unit>
) : BaseControllerListener<Any>() {
    /**
     * For an animatable of type a, start and end callbacks are posted to the view's thread before
     * the animation starts.
     */
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is a) {
            animatable.K = object : c {
                private var lastFrame = -1
                override fun a(drawable: a) {
                    danmakuView.post {
                        onStartCallback()
                    }
                }

                override fun b(drawable: a) {
                    danmakuView.post {
                        onEndCallback()
                    }
                }

                override fun c(drawable: a, currentFrameIndex: Int) {
                    //防止出现一次循环后，下一次循环又从头播放的问题
                    if (currentFrameIndex < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = currentFrameIndex
                }
            }
        }
        // Runs for any animatable; callbacks are attached only for type a.
        animatable?.start()
    }
}
