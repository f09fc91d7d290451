/*
 * Forwards a click to the activity's static showAnswer helper, always passing true.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class ShowAnswerClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When a loaded patch handles this method, isSupported is true and the forward is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 142135).isSupported) {
            return
        }
        TimeLockCalculatorActivity.showAnswer(activity, true)
    }
}
