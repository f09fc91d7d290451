/*
 * Ends the landscape toolbar's image preload the same way whatever the outcome: timeout, all
 * loaded and cancelled each hand the widget and its ToolbarItemMessage to handlePreloadEnd, so it
 * runs whether or not the images finished loading.
 */
package app.live.vs.toolbar

import app.common.util.ImagePreloader
import app.live.message.ToolbarItemMessage
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLandscapeBottomToolbarWidget

class LandscapeToolbarCallback(private val widget: VSLandscapeBottomToolbarWidget,
                               private val container: ToolbarItemMessage
) : ImagePreloader.PreloadListener {
    override fun onTimeout() {
        VSLandscapeBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

    override fun onAllLoaded() {
        VSLandscapeBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

    override fun onCancelled() {
        VSLandscapeBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

}
