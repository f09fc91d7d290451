/*
 * Observes formula text and shows each new value in the activity's cal_formula view, unless a
 * loaded patch handles the update.
 */
package app.timelock.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class FormulaObserver<T>(@JvmField val activity: TimeLockCalculatorActivity) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        // A null or non-String value makes this cast throw before the patch check runs.
        val value = t as String
        if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 142146).isSupported) {
            (activity.findCachedViewById(R.id.cal_formula) as TextView).text = value
        }
    }
}
