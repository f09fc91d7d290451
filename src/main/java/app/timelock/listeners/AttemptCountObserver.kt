/*
 * Watches the attempt counter and, once it reaches eight, resets it to zero and has the view model
 * load a fresh formula.
 */
package app.timelock.listeners

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity
import app.timelock.viewmodel.CalculatorViewModel

class AttemptCountObserver<T>(@JvmField val activity: TimeLockCalculatorActivity) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        val count = t as Int
        // Counts 0 through 7 do nothing, and so does any count when a loaded patch handles this
        // call; 8 or more reset and reload.
        if (!PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 142148).isSupported && count >= 8) {
            TimeLockCalculatorActivity.getViewModel(activity).attemptCount.value = 0
            val viewModel = TimeLockCalculatorActivity.getViewModel(activity)
            // The reload is skipped when a patch handles loadFormula, though the counter has
            // already been reset.
            if (!PatchProxy.proxy(emptyArray(), viewModel, CalculatorViewModel.changeQuickRedirect, false, 142128).isSupported) {
                viewModel.loadFormula()
            }
        }
    }
}
