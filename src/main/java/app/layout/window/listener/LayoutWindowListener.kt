/*
 * Sink for computed window placements; WindowSeiPresenter both emits to it and implements it,
 * writing the data into the view's FrameLayout parameters.
 */
package app.layout.window.listener

import app.layout.window.ComponentLayoutData
import app.layout.window.WindowFrame
import app.live.interact.multianchor.AnchorWindowView

interface LayoutWindowListener {

    /**
     * 通知window需要更改窗口的位置
     */
    fun onWindowLayout(windowFrame: WindowFrame, window: AnchorWindowView, layoutData: ComponentLayoutData)

}
