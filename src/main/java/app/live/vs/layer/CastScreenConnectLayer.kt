/*
 * Hosts CastScreenLiveConnectWidget in a light view layer that shows only when the current room's
 * auth status has castScreen equal to 1. Each override first hands its arguments to PatchProxy
 * under its own method number, and when the result reports isSupported that value is cast and
 * returned in place of the built-in logic. Otherwise the layer sits under layoutMode.layerTag47 at
 * INDEX_0, with all four sides tied to the same sides of the virtual player anchor. isRetained is
 * false.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.room.VsPlayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.view.CastScreenLiveConnectWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CastScreenConnectLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return CastScreenLiveConnectWidget::class.java
    }

    /**
     * Walks data center, then VsPlayerContext, then the room value, then roomAuthStatus. A null at
     * any link makes the comparison null == 1, which is false, so missing room data hides the
     * layer instead of throwing.
     */
    override fun isVisible(context: LayerContext): Boolean {
        // The number passed here identifies this method to a patch. A patch result replaces the
        // whole body, so it must be a Boolean or the cast below fails.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48612
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val dataCenter = context.dataCenter
        val playerContext = dataCenter?.let { VsPlayerContext.findByCenter(it) }
        return playerContext?.room?.value?.roomAuthStatus?.castScreen == 1
    }

    /**
     * The parent container is whatever the current layoutMode exposes as layerTag47, so it follows
     * layout-mode changes.
     */
    override fun getParentType(context: LayerContext): ParentKind {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48615
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ParentKind
        } else {
            context.layoutMode.layerTag47
        }
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48614
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayerIndex
        } else LayerIndex.INDEX_0
    }

    /**
     * Four rules pin left to left, right to right, bottom to bottom and top to top of
     * virtualPlayerAnchor. The layer therefore takes the player's rectangle, whatever
     * ConstraintBuilder(0f, 0f) starts with.
     */
    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48613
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
     * Unless patched, this returns a LayerEvent built with nothing set on it.
     */
    override fun getParentKind(context: LayerContext): LayerEvent {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48616
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayerEvent
        } else {
            LayerEvent().build()
        }
    }

    /**
     * Returns false, while VsPortraitGestureLayer returns true for the same question.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
