/*
 * Forwards each received value to the controller's listener with the fixed index, narrowed through
 * Long to Int. The Number cast runs before the PatchProxy check, so a non-numeric value throws
 * even when a patch would handle the call.
 */
package app.live.multiroom.switching

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Consumer：收到倒计时发射的数值时，
 * 回调控制器的监听器，传入控制器、索引与该数值。
 */
class SwitchConsumer<T>(val switcher: SwitchController, val index: Int) :
    Consumer<T> {
    override fun accept(t: T) {
        val seconds = (t as Number).toLong()
        if (!PatchProxy.proxy(arrayOf<Any?>(seconds), this, changeQuickRedirect, false, 18909).isSupported) {
            switcher.listener.onSwitch(switcher, index, seconds.toInt())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
