package app.live.ktv.guest

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Image-load listener for the hide effect; after one round it resets the view and leaves
 * fast-matching mode.
 */
internal class CityEffectHideListener(private val holder: CityInfoView) : g.j.f.c.d<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun e(s: String, o: Any?, animatable: Animatable?) {
        if (PatchProxy.proxy(
                arrayOf(
                    s,
                    o,
                    animatable
                ), this, changeQuickRedirect, false, 21136
            ).isSupported
        ) {
            return
        }
        // Only this drawable type gives frame callbacks; others never trigger the reset.
        if (animatable is g.j.h.a.c.a) {
            animatable.K = object : g.j.h.a.c.c() {
                // Starts at -1 so frame 0 is not taken as a wrap-around.
                private var lastFrameIndex = -1
                override fun b(drawable: g.j.h.a.c.a) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 21134
                        ).isSupported
                    ) {
                        return
                    }
                    // The view is reset before the name switches back, so the switch works on the
                    // reset views.
                    CityInfoView.resetView(holder)
                    CityInfoView.switchNameFromFastMatching(holder)
                }

                override fun c(drawable: g.j.h.a.c.a, frameIndex: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable, frameIndex), this, changeQuickRedirect, false, 21135
                        ).isSupported
                    ) {
                        return
                    }
                    // 帧序号回退说明已播完一轮，停止播放
                    if (frameIndex < lastFrameIndex) {
                        animatable.stop()
                    }
                    lastFrameIndex = frameIndex
                }
            }
        }
    }
}
