/*
 * Deferred task that, once the widget's page is ready, either loads its content or refreshes its
 * hybrid component, then marks the scene as spectacular.
 */
package app.room.episodelist

import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys

class DelayedRefreshTask(private val widget: HybridMoreSpectacularWidget) :
        Runnable {
    override fun run() {
        if (widget.isPageReady) {
            // If the delay flag is on and the area is enabled, content loads. Otherwise an enabled
            // area refreshes, and an existing scene alone does nothing.
            if (!LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionLoadDelay || !widget.isExtensionAreaEnabled) {
                if (widget.isSpectacularScene || widget.isExtensionAreaEnabled) {
                    if (widget.isExtensionAreaEnabled) {
                        HybridMoreSpectacularWidget.refreshHybridComponent(widget)
                    }
                } else {
                    widget.loadContent()
                }
            } else {
                widget.loadContent()
            }
            widget.isSpectacularScene = true
        }
    }
}
