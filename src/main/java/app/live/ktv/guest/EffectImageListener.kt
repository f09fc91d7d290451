/*
 * Fresco controller listener for the city effect animation in CityInfoView. When the final image
 * is an AnimatedDrawable2, it watches frame indices and stops the drawable after one full pass. On
 * stop, it hides the effect, name and background views, shows the info container and tells the
 * owner's callback that the effect was shown. Static or null images get no listener, so the effect
 * views stay as they are.
 */
package app.live.ktv.guest

import android.graphics.drawable.Animatable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EffectImageListener(private val holder: CityInfoView) : com.facebook.drawee.controller.BaseControllerListener<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(
        s: String,
        o: Any?,
        animatable: Animatable?,
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    s,
                    o,
                    animatable
                ), this, changeQuickRedirect, false, 21116
            ).isSupported
        ) {
            return
        }
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                // Starts at -1 so the first reported frame is never taken as a wrap.
                private var lastFrameIndex = -1
                override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 21114
                        ).isSupported
                    ) {
                        return
                    }
                    // All three effect views are hidden together, so the effect layer is cleared
                    // before the info container appears.
                    holder.cityEffectView.setVisibility(View.GONE)
                    holder.cityNameView.setVisibility(View.GONE)
                    holder.cityBgView.setVisibility(View.GONE)
                    // The container is nullable; when it is absent, the effect views are still
                    // hidden and the callback still fires.
                    holder.cityInfoContainer?.setVisibility(View.VISIBLE)
                    holder.owner.callback.onCityEffectShown()
                }

                override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameIndex: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable, frameIndex), this, changeQuickRedirect, false, 21115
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
            })
        }
    }
}
