/*
 * Observes a nullable Boolean loading flag and shows the filter dialog's loading state only for
 * true; false and null both hide it.
 */
package live.vs.barrage.filter

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BarrageLoadingObserver<T>(private val filterDialog: BarrageFilterKeywordDialog) :
    Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // A supported Robust patch result means the patch handled the call, so the body is
        // skipped.
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 50763).isSupported) {
            if (t == true) {
                filterDialog.showLoading()
            } else {
                filterDialog.hideLoading()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
