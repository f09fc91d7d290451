/*
 * Shows a static border view and hides it again after the model's duration in seconds; run() is
 * the RxJava Action that does both, and it keeps the pending hide timer in the view's
 * loadDisposable.
 */
package app.ceremony.border.view

import app.ceremony.border.model.StaticBorderModel
import com.bytedance.android.livesdk.ceremony.view.StaticBorderView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class BorderHideAction(
    val borderView: StaticBorderView,
    val borderInfo: StaticBorderModel
) : Action {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35791)
        if (result.isSupported) return

        borderView.alpha = 1.0f
        borderView.show = true
        // Disposing the previous timer stops an earlier run from hiding this one early: runs at 0
        // s and 3 s, each with duration 5, hide the border at 8 s, not at 5 s.
        borderView.loadDisposable?.dispose()
        // Observable.timer emits on the computation scheduler, so the hide is moved to the main
        // thread.
        borderView.loadDisposable = Observable.timer(borderInfo.duration, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(t: Long) {
                    val result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 35790)
                    if (result.isSupported) return

                    borderView.show = false
                    borderView.alpha = 0.0f
                }
            })
    }
}
