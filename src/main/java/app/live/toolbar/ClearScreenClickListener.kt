/*
 * Click listener that calls hideCard on the given MiniAppEntrance, unless PatchProxy handles the
 * click first.
 */
package app.live.toolbar

import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class ClearScreenClickListener(private val manager: MiniAppEntrance, private val extras: Bundle?, private val params: HashMap<*, *>?) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47323).isSupported) {
            return
        }
        // The clicked view is not consulted, so every unredirected click hides the card.
        manager.hideCard()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
