/*
 * Extension that chooses the scheduler that downstream Observable work is delivered on.
 */
package live.gift.fastgift

import app.live.core.common.util.rx.schedulers.RxTransformers
import live.widget.perf.ConnectivityChecker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnP4Ui(): Observable<T> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 61666)
    if (result.isSupported) {
        return result.result as Observable<T>
    }
    // When ConnectivityChecker.isEnabled() is true, emissions go to RxTransformers.WORKER;
    // otherwise they go to the Android main thread.
    return observeOn(if (ConnectivityChecker.isEnabled()) RxTransformers.WORKER else AndroidSchedulers.mainThread())
}

/**
 * The file-level redirect used by the extension's PatchProxy call.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null
