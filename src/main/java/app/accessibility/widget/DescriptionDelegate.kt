package app.accessibility.widget

import android.view.View
import k.i.i.a
import k.i.i.g0.d

/**
 * The provider is called on every node-info build. A null or empty result keeps the default
 * content description.
 */
class DescriptionDelegate(private val descriptionProvider: () -> String?,
                          private val description: String?) : a() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: d?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (info == null) return
        // Get description lazily
        descriptionProvider.invoke()?.let {
            if (it.isNotEmpty()) info.a.contentDescription = it
        }

        if(!description.isNullOrEmpty()) {
            // Extra text passed alongside the lazily computed content description.
            info.r(description);
        }
    }
}
