/*
 * LiveData observer that casts each emitted value to a nullable PeriodCardResult and passes it to
 * the dialog's onPackageListLoaded; null values are forwarded unchanged and the type parameter T
 * is not used.
 */
package app.recharge.periodpackage

import androidx.lifecycle.Observer
import app.model.reward.PeriodCardResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class StateObserver<T>(@JvmField val dialog: PeriodPackageDialog) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val periodCardResult = obj as PeriodCardResult?
        if (!PatchProxy.proxy(arrayOf<Any?>(periodCardResult), this, changeQuickRedirect, false, 30785).isSupported) {
            PeriodPackageDialog.onPackageListLoaded(dialog, periodCardResult)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
