/*
 * Returns a new, empty CompositeDisposable on each invoke and serves as the lazy initializer for
 * the toolbar predictor's disposables; PatchProxy can substitute the result when it reports the
 * call as supported.
 */
package app.predictor.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.functions.Function0

object DisposablesInitializer : Function0<CompositeDisposable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): CompositeDisposable  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61106).run {
        if (isSupported) result as CompositeDisposable
        else CompositeDisposable()
    }
}
