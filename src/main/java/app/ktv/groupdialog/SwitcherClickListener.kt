/*
 * Sends a tap on the switcher to its click listener, as a hint click on even indexes and an item
 * click on odd ones.
 */
package app.ktv.groupdialog

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SwitcherClickListener(private val factory: KtvTextSwitcher.ItemViewFactory) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 74784).isSupported) {
            return
        }
        // Index 4 sends items[0]. Index 3 sends items[3], or "" if there are fewer than four
        // items. A negative odd index gives -1 here, takes the item branch and sends "".
        if (factory.switcher.currentIndex % 2 == 0) {
            factory.switcher.textSwitchClickListener?.onHintClick(factory.switcher.items.getOrNull(0) ?: "")
        } else {
            factory.switcher.textSwitchClickListener?.onItemClick(factory.switcher.items.getOrNull(factory.switcher.currentIndex) ?: "")
        }
    }
}
