/*
 * When run, fetches the "anim_likes_explode" keyframe image from ImageCache. In the load callback
 * it builds a drawable from that image, puts it on likeImage and links it back to the digg
 * presenter's keyframe listener.
 */
package app.feed.card.presenter

import android.view.View
import android.widget.ImageView
import app.cache.image.ImageCache
import app.cache.image.ImageCallback
import app.keyframes.model.KFImage
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import g.j.l.b
import g.j.l.d
import java.lang.ref.WeakReference

class LikeExplodeRunnable(
    @JvmField val presenter: FeedRightDiggPresenter,
    @JvmField val likeView: View,
    @JvmField val likeImage: ImageView
) : Runnable {

    override fun run() {
        ImageCache.getInstance().fetchImage("anim_likes_explode", object : ImageCallback {
            override fun onImageLoaded(image: KFImage?, id: String?) {
                val builder = d()
                builder.b = 60
                builder.a = image
                // the drawable can only be built from an image
                if (builder.a == null) {
                    throw IllegalArgumentException("No KFImage provided!")
                }
                val animation = b(builder)
                // The like view is set back to full scale, with a 1 ms animation, before the new
                // drawable goes in.
                likeView.animate().scaleX(1f).scaleY(1f).setDuration(1).start()
                // likeImage is switched to a software layer before it receives the keyframe
                // drawable.
                likeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                likeImage.setImageDrawable(animation)
                // The drawable is installed with image alpha 0, so nothing is visible until
                // something raises the alpha.
                likeImage.setImageAlpha(0)
                val controller = animation.n
                controller.n = false
                controller.b()
                controller.c()
                animation.n.n = true
                // The drawable holds the presenter's listener only through a WeakReference, so it
                // does not keep that listener reachable by itself.
                animation.O = WeakReference(presenter.keyframeListener)
            }
        })
    }
}
