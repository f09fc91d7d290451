/*
 * Declares a full-size INDEX_6 layer for LiveRecordWidget under the `录屏` feature entry. It is the
 * only spec here with a non-null factory, which builds the widget from the context's anchor flag.
 * The layer is hidden only in audience media rooms.
 */
package app.live.layer

import android.view.ViewGroup.LayoutParams
import com.bytedance.android.livesdk.chatroom.viewmodule.record.LiveRecordWidget
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.ies.sdk.widgets.Widget

class RecordLayerSpec : LightViewLayer<LayerContext>() {
    override fun getDataProvider(): WidgetFactory<out LayerContext>? = RecordWidgetFactory()


    /**
     * Typed on LiveLayerContext, which is narrower than the WidgetFactory<out LayerContext> that
     * getDataProvider declares.
     */
    class RecordWidgetFactory : WidgetFactory<LiveLayerContext> {
        override fun create(data: LiveLayerContext): Widget {
            // isAnchor is read once, at the moment the widget is created.
            return LiveRecordWidget(data.isAnchor)
        }
    }
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`录屏`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        // Visible to anchors and viewers alike, except when isAudienceMediaRoom is true.
        return !(layerContext as LiveLayerContext).isAudienceMediaRoom
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(LayoutParams.MATCH_PARENT.toFloat(), LayoutParams.MATCH_PARENT.toFloat())
    }

    override val widgetClass: Class<out Widget>?
        get() = LiveRecordWidget::class.java

    override fun isRetained(): Boolean = true

}
