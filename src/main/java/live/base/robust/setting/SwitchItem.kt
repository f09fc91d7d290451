/*
 * Switch setting row whose checked state can change after construction, plus helpers that push a
 * new state to the list or to a bound switch. applyCheckedToAdapter updates the item and asks the
 * adapter to redraw its row. applyChecked updates the item and flips the on-screen switch only
 * when the two disagree.
 */
package live.base.robust.setting

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import u.a.a.f

/**
 * checked overrides the parent's read-only value with a mutable one. extraState fills showRedDot,
 * and enabled is passed through.
 */
open class SwitchItem(
        title: String,
        description: String = "",
        open override var checked: Boolean = false,
        extraState: Boolean = false,
        enabled: Boolean = true,
        val showDivider: Boolean = false
): SettingItem2(title, description, checked, extraState, enabled) {

    var disposable: Disposable? = null

    var attached: Boolean = true


    /**
     * Returns false unless a subclass overrides it.
     */
    open fun canToggle(b: Boolean): Boolean {
        return false
    }

    open fun reset() {
    }

    open fun setChecked(holder: SettingViewHolder, b: Boolean) {
        // The boolean is passed to the patch proxy as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 2829).isSupported) {
            return
        }
        // Only the item changes here; the holder is not updated.
        checked = b
    }

    /**
     * Named companion whose changeQuickRedirect also serves the instance method setChecked.
     */
    @Suppress("unused")
    companion object SwitchItemActions {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun applyCheckedToAdapter(adapter: f, item: SwitchItem, b: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(adapter, item, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 2826).isSupported) {
                return
            }
            val datas = adapter.a
            val index = datas.indexOf(item)
            item.checked = b
            // indexOf returns -1 for an absent item. An item at position 3 notifies row 3, while a
            // missing item still gets its checked value but triggers no redraw.
            if (datas.size > index && index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }

        fun applyChecked(item: SwitchItem, holder: SettingViewHolder, b: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(item, holder, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 2827).isSupported) {
                return
            }
            item.checked = b
            // only touch the switch when its state differs from the item
            if (holder.switchButton.isChecked != b) {
                holder.switchButton.toggleChecked(false, true)
            }
        }
    }

}
