/*
 * Pairs a SwitchListener, which SwitchConsumer calls back through, with a mutable Disposable slot
 * for whichever subscription the owner stores.
 */
package app.live.multiroom.switching

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.Disposable

/**
 * 用于控制开关状态的类，持有监听器并管理订阅。
 */
open class SwitchController(
    val listener: SwitchListener
) {
    var subscription: Disposable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
