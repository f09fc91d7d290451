/*
 * Binds toggle rows backed by SwitchItem. The creating override inflates the row layout and wraps
 * it in a SettingViewHolder. The binding override resets the item, writes title, checked state,
 * opacity and divider visibility, and installs a click handler and an accessibility delegate. Both
 * of these close over the item and holder captured at bind time. Because holders are recycled, old
 * listeners are cleared before the switch state is written.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import app.accessibility.widget.setAccessibilityDelegate
import u.a.a.c

open class SwitchSettingBinder<T : SwitchItem> : c<T, SettingViewHolder>() {

    public override fun a(holder: SettingViewHolder, item: T) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 2832)
                .isSupported) {
            return
        }
        LogUtils.debug("SwitchSettingItem", item.title + ", check: " + item.checked +
                ", holder: " + holder.hashCode())
        // reset() is called before any item field is read, so every value written below reflects
        // the state reset leaves.
        item.reset()
        holder.bind(item)
        val switchButton = holder.switchButton
        // Setting isChecked below must not trigger a handler left over from the item this holder
        // showed before.
        switchButton.setOnCheckedChangeListener(null)
        switchButton.setOnClickListener(null)
        switchButton.isChecked = item.checked
        // The switch itself stays active; a disabled item only looks faded at half opacity, and
        // its clicks are dropped in the handler.
        switchButton.alpha = if (item.enabled) 1.0f else 0.5f

        // The description view is always hidden here, although item.description still reaches
        // accessibility as the state description.
        holder.descriptionView?.visibility = View.GONE
        holder.divider?.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        switchButton.setOnClickListener { v: View? ->
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2830)
                    .isSupported) {
                return@setOnClickListener
            }
            // Disabled items ignore clicks entirely, so setChecked is never called for them.
            if (!item.enabled) {
                return@setOnClickListener
            }
            // newChecked is the inverse of what the switch shows. The switch is written here only
            // when canToggle returns false. setChecked then receives newChecked in every case.
            // Example: the switch shows true, so newChecked is false.
            val newChecked = !switchButton.isChecked
            if (!item.canToggle(newChecked)) {
                switchButton.isChecked = newChecked
            }
            item.setChecked(holder, newChecked)
        }
        // Expose the whole row to accessibility services as a switch
        setAccessibilityDelegate(holder.itemView, object : AccessibilityDelegateCompat() {
            // This callback reads switchButton.isChecked when the node is built, not item.checked.
            // It therefore reports the switch's current state even after taps.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                if (PatchProxy.proxy(arrayOf(host, info), this, changeQuickRedirect, false, 2831)
                        .isSupported) {
                    return
                }
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.isCheckable = item.enabled
                info.isChecked = switchButton.isChecked
                // Reporting the class name of Switch lets accessibility services announce the row
                // as a switch. The row is marked checkable only when the item is enabled.
                info.className = Switch::class.java.name
                info.contentDescription = item.title
                info.stateDescription = item.description
            }
        })
    }

    public override fun c(inflater: LayoutInflater, parent: ViewGroup): SettingViewHolder {
        val patchRedirect = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 2833)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as SettingViewHolder
        } else {
            val view = inflater.inflate(R.layout.garvinia_viewholder_live_room_manage_switch_setting_item, parent, false)
            val holder = SettingViewHolder(view)
            holder.switchButton.setEnableEffect(false)
            holder
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
