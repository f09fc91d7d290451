/*
 * RxJava consumer that starts a timed promotion effect. It loads the coin animation, turns the
 * promotion view on for the selected page, and schedules DelayedStopConsumer to undo both 2520 ms
 * later on the main thread.
 */
package app.recharge.periodpackage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

public class TimerStartConsumer<T>(@JvmField val dialog: PeriodPackageDialog) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(obj as Long?), this, changeQuickRedirect, false, 30784).isSupported) {
            this.dialog.loadCoinAnim()
            val dialog = this.dialog
            dialog.changePromotionView(dialog.selectedIndex, true)
            // after 2520 ms the coin animation is cleared again
            this.dialog.disposable = Observable.timer(2520L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DelayedStopConsumer<T>(this))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
