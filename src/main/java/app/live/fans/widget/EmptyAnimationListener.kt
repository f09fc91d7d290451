package app.live.fans.widget

import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * Animation listener whose callbacks all do nothing.
 */
class EmptyAnimationListener : c() {
  override fun a(drawable: a?) {
  }

  override fun b(drawable: a?) {
  }

  override fun c(drawable: a?, frameNumber: Int) {
  }
}
