/*
 * Binds the VSOnlyTaObserveWidget to a layer that is visible in every context and is always
 * parented under VsLayerConstants.layerTag08.
 */
package app.live.vs.toolbar.layer

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.VsLayerConstants
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSOnlyTaObserveWidget
import com.bytedance.ies.sdk.widgets.Widget

class OnlyTaObserveLayer : ViewLayer<app.live.vs.layer.LayerContext>() {

    override val widgetClass: Class<out Widget> get() {
        return VSOnlyTaObserveWidget::class.java
    }

    override fun isVisible(layerContext: app.live.vs.layer.LayerContext): Boolean {
        return true
    }

    override fun getParentType(layerContext: app.live.vs.layer.LayerContext): ParentKind {
        // layoutMode must be set before this runs, because the !! throws on null.
        return when (layerContext.layoutMode!!) {
            is VsLayerConstants -> {

                VsLayerConstants.layerTag08
            }
        }
    }

}
