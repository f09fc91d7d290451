/*
 * Wraps a Kotlin (View) -> Unit function as a View.OnClickListener and forwards each click to it,
 * unless the PatchProxy hook reports that it handled the click.
 */
package app.chat.panel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClickListenerAdapter(@JvmField val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                ClickListenerAdapter.changeQuickRedirect,
                false,
                85120
            ).isSupported
        ) {
            return
        }
        callback(v)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
