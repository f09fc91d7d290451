/*
 * Sets each RecyclerView item's spoken description from its text child with every dollar sign
 * removed, after the default item handling has filled the node.
 */
package app.interactivity.accessibility

import android.view.View
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.bytedance.android.live.interactivity.R

class TextItemDelegate(
    recyclerViewDelegate: RecyclerViewAccessibilityDelegate
) : RecyclerViewAccessibilityDelegate.ItemDelegate(recyclerViewDelegate) {


    override fun onInitializeAccessibilityNodeInfo(view: View?, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(view, info)
        // The default step runs even when either argument is null; only the text override is
        // skipped.
        if (view == null || info == null) {
            return
        }
        // Items with no view of this id keep the description the default step set.
        val textView = view.findViewById<TextView>(R.id.text)
        if (textView != null) {
            // strip "$" markers from the spoken text
            var text = textView.text.toString().trim()
            // The loop ends once no dollar sign remains or the text is empty; for "  $5 $ " one
            // pass gives "5".
            while (text.isNotEmpty() && text.contains("$")) {
                text = text.replace("$", "").trim()
            }
            info.unwrap().contentDescription = text
        }
    }
}
