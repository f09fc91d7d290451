/*
 * LiveData observer that casts each emitted value to a nullable PayResult and forwards it to the
 * dialog's handlePayResult; a value of another type throws ClassCastException at the cast.
 */
package app.recharge.periodpackage

import androidx.lifecycle.Observer
import g.a.a.b.m0.wallet.PayResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class PayResultObserver<T>(@JvmField val dialog: PeriodPackageDialog) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val payResult = obj as PayResult?
        if (!PatchProxy.proxy(arrayOf<Any?>(payResult), this, changeQuickRedirect, false, 30787).isSupported) {
            PeriodPackageDialog.handlePayResult(dialog, payResult)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
