/*
 * Click handler that asks the fragment's hybrid component to reload. If the fragment has no
 * component, the click has no effect.
 */
package annie.hybrid.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Reloads the fragment's hybrid component when clicked.
 */
class DialogOpenClickListener(val fragment: AnnieFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this as Any, changeQuickRedirect, false, 882).isSupported) return
        // The component is fetched through a static accessor on each click, not cached here.
        AnnieFragment.hybridComponentOf(fragment)?.reload()
    }
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
