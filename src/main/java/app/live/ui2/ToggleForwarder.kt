/*
 * Adapts a BoolListener to IndicatorNotifier.CancelCallback by passing each changed checked value
 * to onCancel.
 */
package app.live.ui2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.parcel.BoolListener

class ToggleForwarder(private val listener: IndicatorNotifier.CancelCallback) : BoolListener {
    override fun onChanged(checked: Boolean) {
        // The Boolean is passed to the redirect check as a Byte, 1 for true and 0 for false;
        // checked=true passes 1.
        if(PatchProxy.proxy(arrayOf<Any?>(if (checked) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 87387).isSupported)
            return
        listener.onCancel(checked)
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

}
