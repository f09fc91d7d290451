/*
 * Declares the layer that hosts VSLandscapeInteractiveWidget. It is visible in landscape or
 * whenever the pad layout flag is on. It is placed under the layout mode's interaction-layer
 * parent at index 4 and pinned to the virtual player anchor, with constraints that depend on
 * feature flags. Every override casts the generic LayerContext to the live VS LayerContext with
 * as, so passing any other subtype throws ClassCastException.
 */
package app.vs.widget.bridge

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.feature.LiveFeatureFlags
import app.live.vs.layer.isLandscape
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSLandscapeInteractiveWidget
import com.bytedance.ies.sdk.widgets.Widget

class InteractiveWidgetLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() = VSLandscapeInteractiveWidget::class.java

    override fun isVisible(
        layerContext: LayerContext
    ): Boolean {
        val ctx = layerContext as app.live.vs.layer.LayerContext
        val isLandscape = ctx.isLandscape
        val supportCanvasLayout = LiveFeatureFlags.isPadLayoutEnabled()
        // The pad layout flag alone makes the widget visible, even in portrait.
        return isLandscape || supportCanvasLayout
    }

    override fun getParentType(
        layerContext: LayerContext
    ): ParentKind {
        val ctx = layerContext as app.live.vs.layer.LayerContext
        return ctx.layoutMode.activityInteractionLayerTag
    }

    override fun getServiceType(
        layerContext: LayerContext
    ): LayerIndex {
        val ctx = layerContext as app.live.vs.layer.LayerContext
        return LayerIndex.INDEX_4
    }

    override fun getLayerState(
        layerContext: LayerContext
    ): ConstraintBuilder {
        val ctx = layerContext as app.live.vs.layer.LayerContext
        val builder = ConstraintBuilder(-2f, -2f)
        // With neither the pad layout flag nor the mock flag on, the widget is offset 18 from the
        // anchor's right edge and 110 from its bottom edge.
        if (!LiveFeatureFlags.isPadLayoutEnabled() && !LiveFeatureFlags.isMockEnabled()) {
            builder.addRule(
                    ConstraintBuilder.Side.RIGHT,
                    ctx.layoutMode.virtualPlayerAnchor,
                    ConstraintBuilder.Side.RIGHT,
                    18f
            )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    ctx.layoutMode.virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM,
                    110f
            )
        } else {
            // With either flag on, the right offset becomes 24 and the widget is aligned to both
            // the anchor's top and bottom edges, with no offset on either.
            builder.addRule(
                    ConstraintBuilder.Side.RIGHT,
                    ctx.layoutMode.virtualPlayerAnchor,
                    ConstraintBuilder.Side.RIGHT,
                    24f
            )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    ctx.layoutMode.virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM
            )
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    ctx.layoutMode.virtualPlayerAnchor,
                    ConstraintBuilder.Side.TOP
            )
        }
        return builder
    }

    override fun isRetained(): Boolean = true
}
