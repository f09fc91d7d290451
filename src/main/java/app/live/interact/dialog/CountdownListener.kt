package app.live.interact.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.h.a.c.a
import g.j.h.a.c.c

class CountdownListener(@JvmField val timer: a) : c() {
    override fun c(timer: a, time: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(timer, time), this, changeQuickRedirect, false, 14355).isSupported) return
        // Stops the timer once the reported time reaches 59; lower values pass through untouched.
        if (time >= 59) {
            this.timer.stop()
        }
    }

    override fun a(timer: a) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
