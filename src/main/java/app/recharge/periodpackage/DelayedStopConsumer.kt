/*
 * RxJava consumer that runs when the timer started by TimerStartConsumer fires. It clears the
 * dialog's coin animation and passes false to switch the promotion view of the selected page back
 * off.
 */
package app.recharge.periodpackage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

public class DelayedStopConsumer<T>(@JvmField val startConsumer: TimerStartConsumer<*>) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(obj as Long?), this, changeQuickRedirect, false, 30783).isSupported) {
            this.startConsumer.dialog.clearCoinAnim()
            val dialog = this.startConsumer.dialog
            dialog.changePromotionView(dialog.selectedIndex, false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
