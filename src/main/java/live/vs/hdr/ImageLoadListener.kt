package live.vs.hdr

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f

class ImageLoadListener(val stopCallback: () -> Unit) : d<f>() {
    /**
     * Only an Animatable of type a gets the stop listener; any other kind of animation is ignored.
     */
    override fun e(id: String?, imageInfo: f?, anim: Animatable?) {
        (anim as? a)?.K = AnimationStopListener(this)
    }
}
