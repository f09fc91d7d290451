/*
 * Click listener that reloads the page's hybridHost; the clicked view goes only to the patch proxy
 * and is not otherwise used.
 */
package app.live.bridge

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReloadClickListener(val page: LiveLynxFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                27601
            ).isSupported
        ) {
            return
        }
        val hybridView = page.hybridHost
        // When hybridHost is null the click does nothing.
        hybridView?.reload()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
