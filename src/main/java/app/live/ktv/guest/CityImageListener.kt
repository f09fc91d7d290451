/*
 * Fresco controller listener for the guest window's city image. An animated result shows the
 * loading view and plays once through PlayOnceHelper, after which both the image and the loading
 * view are hidden. A load failure hides both at once, and a static or null result leaves the views
 * as they are.
 */
package app.live.ktv.guest

import android.graphics.drawable.Animatable
import android.view.View
import app.live.ktv.guest.GuestWindowAdapter.GuestViewHolder
import app.live.ktv.linkutil.PlayOnceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CityImageListener(private val holder: GuestViewHolder) : com.facebook.drawee.controller.BaseControllerListener<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(s: String, o: Any?, anim: Animatable?) {
        if (PatchProxy.proxy(
                arrayOf(
                    s,
                    o,
                    anim
                ), this, changeQuickRedirect, false, 21201
            ).isSupported
        ) {
            return
        }
        if (anim is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            holder.loadingView.show()
            // 播完一轮后隐藏图片和loading
            PlayOnceHelper.playOnce(anim) {
                // Inside this lambda, this is the enclosing listener, so the check uses the same
                // receiver and redirect as the outer methods, with its own constant.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(), this, changeQuickRedirect, false, 21200
                    ).isSupported
                ) {
                    return@playOnce
                }
                // Both views are hidden together here and in onFailure, so neither path leaves the
                // loading view showing over a hidden image.
                holder.cityImageView.setVisibility(View.GONE)
                holder.loadingView.hide()
            }
        }
    }

    // 加载失败时隐藏图片和loading
    override fun onFailure(id: String?, throwable: Throwable?) {
        // The id and throwable go only into the patch argument array; the body ignores them.
        if (PatchProxy.proxy(
                arrayOf(
                    id,
                    throwable
                ), this, changeQuickRedirect, false, 21202
            ).isSupported
        ) {
            return
        }
        holder.cityImageView.setVisibility(View.GONE)
        holder.loadingView.hide()
    }
}
