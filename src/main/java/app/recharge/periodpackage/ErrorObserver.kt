/*
 * LiveData observer that casts each emitted value to a nullable Throwable and hands it to the
 * dialog's showLoadError, so every error emission reaches the dialog.
 */
package app.recharge.periodpackage

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ErrorObserver<T>(@JvmField val dialog: PeriodPackageDialog) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val throwable = obj as Throwable?
        if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 30786).isSupported) {
            PeriodPackageDialog.showLoadError(dialog, throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
