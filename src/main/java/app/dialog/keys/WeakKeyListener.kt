/*
 * Forwards dialog key events to a listener held only through a weak reference, so this wrapper
 * does not keep that listener reachable on its own.
 */
package app.dialog.keys

import android.content.DialogInterface
import android.view.KeyEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

public class WeakKeyListener : DialogInterface.OnKeyListener {
    private val listenerRef: WeakReference<DialogInterface.OnKeyListener>

    constructor(listenerRef: WeakReference<DialogInterface.OnKeyListener>) {
        this.listenerRef = listenerRef
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // When a Robust patch is installed for onKey, PatchProxy runs it and its Boolean result is
        // returned, so forwarding is skipped.
        val result = PatchProxy.proxy(arrayOf<Any>(dialog, keyCode, event), this, changeQuickRedirect, false, 43647)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Once the referenced listener has been collected, the key is reported as not consumed by
        // returning false.
        if (listenerRef.get() != null) return listenerRef.get()!!.onKey(dialog, keyCode, event)
        return false
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
