/*
 * Accessibility delegate that asks a provider for the content description each time node info is
 * built. It also adds a fixed role description when one is given.
 */
package app.accessibility.widget

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class DescriptionDelegate(private val descriptionProvider: () -> String?,
                          private val description: String?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (info == null) return
        // Get description lazily
        descriptionProvider.invoke()?.let {
            // A null or empty result from the provider keeps the default description from super.
            if (it.isNotEmpty()) info.unwrap().contentDescription = it
        }

        if(!description.isNullOrEmpty()) {
            info.setRoleDescription(description);
        }
    }
}
