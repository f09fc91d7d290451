/*
 * LiveData observer that casts each emitted value to a nullable Int and passes it, null included,
 * to the dialog's onCoinCountChanged; the type parameter T is not used.
 */
package app.recharge.periodpackage

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CountObserver<T>(@JvmField val dialog: PeriodPackageDialog) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val num = obj as Int?
        if (!PatchProxy.proxy(arrayOf<Any?>(num), this, changeQuickRedirect, false, 30788).isSupported) {
            PeriodPackageDialog.onCoinCountChanged(dialog, num)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
