/*
 * Makes each sticker row read to accessibility services as a radio button, checked when its
 * position is the adapter's selected one and labelled with the row's name text.
 */
package effect.ui.decor

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.android.live.effect.R

class RadioAccessibilityDelegate(
    private val adapter: BeautyAdapter,
    private val position: Int,
    private val holder: BeautyAdapter.ItemHolder
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.run {
            isCheckable = true
            // Read on each node query, so it follows selection changes without a rebind; position
            // is the value captured when the delegate was made.
            isChecked = adapter.selectedPosition == position
            className = RadioButton::class.java.name
            contentDescription = holder.itemView.findViewById<TextView>(R.id.tv_name)?.text
        }
    }
}
