/*
 * Click listener for one option row that passes the clicked view on to that option's own action
 * handler.
 */
package app.live.notification.setting

import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OptionClickListener(
    val option: NotificationOption,
    private val layout: LinearLayout
) : View.OnClickListener {
    public companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, OptionClickListener.changeQuickRedirect, false, 57010).isSupported) {
            return
        }
        // Unless a Robust patch takes the call, the handler receives the same view that was
        // clicked.
        option.optionAction.onClick(v)
    }
}
