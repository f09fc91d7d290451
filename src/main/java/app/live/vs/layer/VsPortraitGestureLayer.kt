/*
 * Hosts VSPortraitGestureWidget in a light view layer that shows only in portrait, sits under
 * layoutMode.layerTag49 at INDEX_0, and covers exactly the virtual player's rectangle. Each
 * override first offers the call to PatchProxy and returns a supported patch result as is.
 * isRetained is true, unlike the cast-screen layer, which uses the same four-sided layout.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.element.VSPortraitGestureWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsPortraitGestureLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return VSPortraitGestureWidget::class.java
    }

    /**
     * Visibility follows context.isPortrait, so in landscape this widget's layer is hidden.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48718
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            context.isPortrait
        }
    }

    /**
     * Unless patched, the parent comes from layoutMode.layerTag49.
     */
    override fun getParentType(context: LayerContext): ParentKind {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48721
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ParentKind
        } else {
            context.layoutMode.layerTag49
        }
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48720
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayerIndex
        } else LayerIndex.INDEX_0
    }

    /**
     * All four sides match the same sides of virtualPlayerAnchor, so the layer moves and resizes
     * with the player. This is the same rule set CastScreenConnectLayer returns.
     */
    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48719
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ConstraintBuilder
        } else {
            ConstraintBuilder(0f, 0f)
                .addRule(
                    Side.LEFT,

                    context.layoutMode.virtualPlayerAnchor,

                    Side.LEFT
                )
                .addRule(
                    Side.RIGHT,

                    context.layoutMode.virtualPlayerAnchor,
                    Side.RIGHT
                )
                .addRule(
                    Side.BOTTOM,

                    context.layoutMode.virtualPlayerAnchor,

                    Side.BOTTOM
                )
                .addRule(
                    Side.TOP,

                    context.layoutMode.virtualPlayerAnchor,

                    Side.TOP
                )
        }
    }

    /**
     * Returns true, the opposite of CastScreenConnectLayer, which shares this exact layout.
     */
    override fun isRetained(): Boolean {
        return true
    }

    /**
     * A static patch hook shared by every instance and read by each PatchProxy call above.
     */
    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
