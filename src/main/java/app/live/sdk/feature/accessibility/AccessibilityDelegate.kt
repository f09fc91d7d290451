/*
 * Installs itself as the accessibility delegate of the wrapped view when it is created; a null
 * view leaves no delegate installed.
 */
package app.live.sdk.feature.accessibility

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import app.live.sdk.feature.accessibility.adapter.AccessibilityViewWrapper

class AccessibilityDelegate(val wrapper: AccessibilityViewWrapper) : AccessibilityDelegateCompat() {
    init {
        wrapper.view?.let { ViewCompat.setAccessibilityDelegate(it, this) }
    }
}
