/*
 * Observes answer text and copies each new String into the activity's answer views, filling the
 * second view only when the text is non-empty.
 */
package app.timelock.listeners

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class AnswerObserver<T>(@JvmField val activity: TimeLockCalculatorActivity) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        // A null or non-String value makes this cast throw before the patch check runs.
        val value = t as String
        if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 142147).isSupported) {
            (activity.findCachedViewById(R.id.cal_answer) as TextView).text = value
            // An empty value still clears cal_answer but leaves cal_answer_wrong showing its
            // previous text.
            if (!TextUtils.isEmpty(value)) {
                (activity.findCachedViewById(R.id.cal_answer_wrong) as TextView).text = value
            }
        }
    }
}
