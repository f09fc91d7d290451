/*
 * A zero-argument function that reads scrollMsgCountFloor from the given config at call time, not
 * at construction, and returns the hook's Int instead when the PatchProxy hook reports support.
 */
package app.chat.panel

import app.live.config.TorlaRexUpdateHotOptConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ScrollMsgCountFloorGetter(@JvmField val config: TorlaRexUpdateHotOptConfig) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            ScrollMsgCountFloorGetter.changeQuickRedirect,
            false,
            85090
        )
        return if (result.isSupported) {
            result.result as Int
        } else config.scrollMsgCountFloor
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
