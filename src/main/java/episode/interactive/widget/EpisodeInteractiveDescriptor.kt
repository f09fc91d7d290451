/*
 * Describes a layer whose widget class is fetched from IEpisodeInteractiveService each time
 * widgetClass is read. It takes its parent kind from the context's `横屏节目互动组件` feature and places
 * the widget at INDEX_4, pinned to the parent's right and bottom edges. It shows the widget only
 * in landscape rooms whose liveSession reports isMergeValvoDor, and isRetained always returns
 * true. Every method casts the LayerContext to LiveLayerContext, so a context of any other type
 * throws ClassCastException.
 */
package episode.interactive.widget

import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import live.util2.LiveUtils
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.ies.sdk.widgets.Widget

class EpisodeInteractiveDescriptor : LightViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`横屏节目互动组件`
    }
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        // Builds the base constraint from the context, then ties the widget's right edge to the
        // parent's right with offset 18 and its bottom edge to the parent's bottom with offset
        // 110.
        return LiveUtils.createLayerConstraint(layerContext as LiveLayerContext, "layerContext", -2f, -2f).constrainToParent(app.ui.constraint.ConstraintBuilder.Side.RIGHT, app.ui.constraint.ConstraintBuilder.Side.RIGHT, 18f).constrainToParent(app.ui.constraint.ConstraintBuilder.Side.BOTTOM, app.ui.constraint.ConstraintBuilder.Side.BOTTOM, 110f)
    }

    override val widgetClass: Class<out Widget> get() {
        val ret = ServiceLocator.getService(com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService::class.java).getEpisodeInteractiveComponentWidgetClass()
        return ret
    }
    override fun isVisible(layerContext: LayerContext): Boolean {
        val layerContext2 = layerContext as LiveLayerContext
        // Portrait hides the layer at once; a null liveSession gives null, which fails the == true
        // test, so a missing session also hides it.
        val ret = !layerContext2.isPortrait && layerContext2.liveSession?.isMergeValvoDor == true
        return ret
    }
    override fun isRetained(): Boolean {
        val ret = true
        return ret
    }
}
