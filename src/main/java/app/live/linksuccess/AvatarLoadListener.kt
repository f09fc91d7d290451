/*
 * Stops an animated avatar after one pass and then hides the holder's city overlay. A frame
 * listener is attached only when the animatable is an AnimatedDrawable2. For static images no
 * listener is attached, so nothing here hides the views or calls taskEnd. Stopping the drawable
 * leads to onAnimationStop, which hides the views and ends the holder's task. Whenever PatchProxy
 * reports a call as supported, that method returns before its own body runs.
 */
package app.live.linksuccess

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.controller.BaseControllerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

internal class AvatarLoadListener(private val holder: CityViewHolder) : BaseControllerListener<Any?>() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onFinalImageSet(
        id: String,
        imageInfo: Any?,
        animatable: Animatable?
    ) {
        if (PatchProxy.proxy(
                arrayOf(id, imageInfo, animatable),
                this, changeQuickRedirect, false, 15932
            ).isSupported
        ) return
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                // Starts at -1 so that frame 0 of the first pass never looks like a wrap.
                private var lastIndex: Int = -1
                override fun onAnimationFrame(drawable: AnimatedDrawable2, index: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(drawable, index),
                            this, changeQuickRedirect, false, 15931
                        ).isSupported
                    ) return
                    // A drop in index means playback has looped. With frames 0..9, the first 0
                    // that arrives after 9 stops the drawable, so the animation plays through only
                    // once.
                    if (index < lastIndex) {
                        animatable.stop()
                    }
                    lastIndex = index
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    if (PatchProxy.proxy(
                            arrayOf(drawable),
                            this, changeQuickRedirect, false, 15930
                        ).isSupported
                    ) return
                    // This runs for any stop of the drawable, not only the one triggered by the
                    // wrap check above.
                    holder.maskView?.visibility = View.GONE
                    holder.cityWebpView?.visibility = View.GONE
                    holder.cityNameView?.visibility = View.GONE
                    holder.taskEnd()
                }
            })
        }
    }
}
