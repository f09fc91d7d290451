/*
 * Reloads a channel page by calling refreshData on its fragment whenever the bound view is
 * clicked, whatever view is passed in.
 */
package app.discovery.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReloadClickListener(private val fragment: DiscoveryFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 132379).isSupported) {
            return
        }
        fragment.refreshData()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
