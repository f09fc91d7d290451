/*
 * Replaces the RecyclerView's default per-item accessibility delegate with one TextItemDelegate,
 * created once per instance and returned for every item.
 */
package app.interactivity.accessibility

import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

class RecyclerAccessibilityDelegate(
    recyclerView: RecyclerView
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    private val delegate = TextItemDelegate(this)

    /**
     * Returns the delegate to use.
     *
     * @return The delegate to use.
     */
    override fun getItemDelegate(): AccessibilityDelegateCompat {
        return delegate
    }

}
