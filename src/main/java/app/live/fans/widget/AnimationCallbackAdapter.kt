package app.live.fans.widget

import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * Every callback is a no-op, so subclasses override only what they need.
 */
class AnimationCallbackAdapter : c() {

    override fun c(animation: a, loopNumber: Int) {
    }

    override fun b(animation: a) {
    }

    override fun a(animation: a) {
    }
}
