package app.live.fans.widget

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f

/**
 * When the loaded image is animatable of type a, calls c on it and installs a listener that does
 * nothing.
 */
class ImageAnimationListener : d<f>() {
  override fun e(id: String?, imageInfo: f?, animatable: Animatable?) {
    if (animatable is a) {
      animatable.c()
      animatable.K = EmptyAnimationListener()
    }
  }
}
