/*
 * Makes a makeup list item present itself to accessibility services as a checkable radio button,
 * labelled with its tv_name text. Each instance is tied to one adapter position and view holder.
 */
package app.makeup.effect.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.android.live.effect.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadioAccessibilityDelegate(
    private val adapter: MakeupsAdapter,
    private val position: Int,
    private val viewHolder: MakeupsAdapter.ViewHolder
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        view: View,
        nodeInfo: AccessibilityNodeInfoCompat
    ) {
        // When PatchProxy reports the call as supported, all of the default node setup below is
        // skipped.
        if (PatchProxy.proxy(arrayOf(view, nodeInfo), this, changeQuickRedirect, false, 11087).isSupported) {
            return
        }
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo)
        nodeInfo.unwrap().setCheckable(true)
        // Read each time node info is built, so the checked state follows the adapter's current
        // selection.
        nodeInfo.unwrap().setChecked(adapter.selectedPosition == position)
        nodeInfo.unwrap().setClassName(RadioButton::class.java.name)
        val textView = viewHolder.itemView.findViewById<TextView>(R.id.tv_name)
        // If tv_name is absent, the description is set to null.
        nodeInfo.unwrap().setContentDescription(textView?.text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
