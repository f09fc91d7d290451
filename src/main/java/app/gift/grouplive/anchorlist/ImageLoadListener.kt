package app.gift.grouplive.anchorlist

import android.graphics.drawable.Animatable
import android.view.View

class ImageLoadListener(private val holder: GroupLiveCountdownHolder) :
    g.j.f.c.d<Any>() {

    override fun d(s: String?, throwable: Throwable) {
        holder.pkAvatarWebpBorder.visibility = View.GONE
    }

    /**
     * On success the border shows and an animated image starts playing. Failure hides it.
     */
    override fun e(s: String?, imageInfo: Any?, animatable: Animatable?) {
        holder.pkAvatarWebpBorder.visibility = View.VISIBLE
        animatable?.start()
    }

}
