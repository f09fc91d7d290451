/*
 * Forwards a click to the activity, appending the digit "7" to its input through the static
 * appendInput helper.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit7ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When a loaded patch handles this method, the append is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 142144).isSupported) {
            return
        }
        TimeLockCalculatorActivity.appendInput(activity, "7")
    }
}
