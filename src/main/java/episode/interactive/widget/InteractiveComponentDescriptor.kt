/*
 * Describes a layer whose widget class is fetched from IEpisodeInteractiveService, with its parent
 * kind taken from the context's `横屏互动组件` feature. It sits at INDEX_4 with its right edge offset 18
 * from the parent's right and its bottom edge offset 110 from the parent's bottom. It is shown
 * only in landscape rooms flagged isPaidLive, and isRetained always returns true. Every method
 * casts the LayerContext to LiveLayerContext, which throws for any other type.
 */
package episode.interactive.widget

import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.room
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import live.util2.LiveUtils
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.ies.sdk.widgets.Widget

class InteractiveComponentDescriptor : LightViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`横屏互动组件`
    }
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return LiveUtils.createLayerConstraint(layerContext as LiveLayerContext, "layerContext", -2f, -2f).constrainToParent(app.ui.constraint.ConstraintBuilder.Side.RIGHT, app.ui.constraint.ConstraintBuilder.Side.RIGHT, 18f).constrainToParent(app.ui.constraint.ConstraintBuilder.Side.BOTTOM, app.ui.constraint.ConstraintBuilder.Side.BOTTOM, 110f)
    }

    override val widgetClass: Class<out Widget> get() {
        val ret = ServiceLocator.getService(com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService::class.java).getInteractiveComponentWidgetClass()
        return ret
    }
    override fun isVisible(layerContext: LayerContext): Boolean {
        val layerContext2 = layerContext as LiveLayerContext
        // Starts as visible, and either check below can clear it: a portrait context, or a room
        // that is null or not isPaidLive.
        var ret = true

        if (layerContext2.isPortrait) {
            ret = false
        } else {
            val ctx = layerContext as LiveLayerContext
            // A null room yields null here, which is not true, so a missing room is treated the
            // same as an unpaid one and hides the layer.
            if (ctx.room?.isPaidLive != true) {
                ret = false
            }
        }

        return ret
    }
    override fun isRetained(): Boolean {
        val ret = true
        return ret
    }
}
