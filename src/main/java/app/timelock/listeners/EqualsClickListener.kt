/*
 * Forwards a click on the equals button to the activity's static onEqualsClick helper.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class EqualsClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When a loaded patch handles this method, isSupported is true and the forward is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 142133).isSupported) {
            return
        }
        TimeLockCalculatorActivity.onEqualsClick(activity)
    }
}
