package live.media.anchor.widget

import android.graphics.drawable.Animatable
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget

class FollowImageListener(
    val widget: MediaAnchorInfoWidget
) : g.j.f.c.d<g.j.j.k.f>() {
    override fun e(id: String?, info: g.j.j.k.f?, animatable: Animatable?) {
        if (animatable is g.j.h.a.c.a) {
            // The listener is attached right after starting, so the end callback hides the view.
            animatable.c()
            animatable.K = FollowAnimatorListener(this)
        }
    }
}
