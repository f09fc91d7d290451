/*
 * A dialog that dismisses itself ten seconds after its load disposable is created. The timer is
 * observed on the main thread, so the dismissal runs there. Its score is the alpha field, which is
 * 0 until it is set.
 */
package app.ktv.audience.sei

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ktv.finish.KtvFinishDialog

/**
 * 作用：隐藏弹窗
 */
class AutoHideWidget : KtvFinishDialog() {

    /**
     * getScore returns this as it is, and nothing in this class writes it.
     */
    var alpha = 0f

    override fun createLoadDisposable(): Disposable {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            77492
        )
        // A patched call must supply a Disposable result, or this cast throws.
        if (proxy.isSupported) {
            return proxy.result as Disposable
        }
        // 10 秒后自动关闭
        return Observable.timer(10L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l: Long? ->
                if (PatchProxy.proxy(
                        arrayOf(l),
                        this,
                        changeQuickRedirect,
                        false,
                        77490
                    ).isSupported
                ) {
                    return@subscribe
                }
                // This runs on the main thread because of observeOn above, and the emitted Long
                // goes only to the hook.
                dismissAllowingStateLoss()
            }
    }

    override fun getScore(): Float =
        alpha

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                77495
            ).isSupported
        ) {
            return
        }
        // The superclass teardown finishes before checkPatch runs. checkPatch does nothing beyond
        // its own hook.
        super.onDestroyView()
        checkPatch()
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                77491
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
