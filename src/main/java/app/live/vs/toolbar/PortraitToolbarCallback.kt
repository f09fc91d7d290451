/*
 * Ends the portrait toolbar's image preload identically for timeout, all loaded and cancelled:
 * each passes the widget and its ToolbarItemMessage to handlePreloadEnd, so it runs whether or not
 * the images finished loading.
 */
package app.live.vs.toolbar

import app.common.util.ImagePreloader
import app.live.message.ToolbarItemMessage
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitBottomToolbarWidget

class PortraitToolbarCallback(private val widget: VSPortraitBottomToolbarWidget,
                              private val container: ToolbarItemMessage
) : ImagePreloader.PreloadListener {
    override fun onTimeout() {
        VSPortraitBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

    override fun onAllLoaded() {
        VSPortraitBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

    override fun onCancelled() {
        VSPortraitBottomToolbarWidget.handlePreloadEnd(widget, container)
    }

}
