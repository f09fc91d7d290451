/*
 * Runnable that, when run, sends a TYPE_VIEW_SELECTED accessibility event from the given view.
 */
package app.accessibility.widget

import android.view.View
import android.view.accessibility.AccessibilityEvent

class FloatView(private val view: View) : Runnable {
    override fun run() {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }
}
