/*
 * Declares a full-parent layer that hosts the portrait barrage widget from IBarrageService, shown
 * in portrait rooms that are not audience media rooms. Like CommentBarrageLayer, it leaves
 * widgetClass null and supplies a PortraitBarrageProvider through getDataProvider. That provider's
 * create asks the service for the widget. Every patchable method on both classes tries PatchProxy
 * through its class's own changeQuickRedirect and returns its default only when no replacement is
 * supported.
 */
package app.live.layers.barrage

import app.core.ServiceLocator
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.interactivity.api.IBarrageService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PortraitBarrageLayer : LightViewLayer<LayerContext>() {
    /**
     * Unpatched, this creates a new PortraitBarrageProvider on each call. A replacement is cast to
     * WidgetFactory with its generic argument unchecked, so a mismatched context type would show
     * up only when create runs.
     */
    override fun getDataProvider(): WidgetFactory<out LayerContext> {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false, 88541
            )
            return if (patch.isSupported) {
                (patch.result as WidgetFactory<out LayerContext>)
            } else PortraitBarrageProvider()
        }

    public override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88545
        )
        // Both conditions must hold, so a portrait audience media room gives false. A landscape
        // room also gives false, without evaluating isAudienceMediaRoom, because &&
        // short-circuits.
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else layerContext.isPortrait && !layerContext.isAudienceMediaRoom
    }

    public override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88544
        )
        return if (patch.isSupported) {
            (patch.result as ParentKind)
        } else layerContext.features.`竖屏弹幕`
    }

    public override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88542
        )
        // Unpatched, both barrage layers return INDEX_3, so in portrait they report the same
        // index.
        return if (patch.isSupported) {
            (patch.result as LayerIndex)
        } else LayerIndex.INDEX_3
    }

    public override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88543
        )
        // Unpatched, the layer fills its parent; no margins or size arguments are involved.
        return if (patch.isSupported) {
            (patch.result as ConstraintBuilder)
        } else ConstraintBuilder.createFullParent()
    }

    /**
     * Null; the widget is built by PortraitBarrageProvider instead.
     */
    public override val widgetClass: Class<out Widget>?
        get() = null

    /**
     * Always true, and not routed through PatchProxy, so no patch can change it.
     */
    public override fun isRetained(): Boolean {
        return true
    }

    /**
     * Stateless nested factory. Inside it, changeQuickRedirect refers to its own companion field
     * rather than the layer's.
     */
    class PortraitBarrageProvider : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            layerContext as LiveLayerContext
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(layerContext), this,
                changeQuickRedirect, false, 88540
            )
            // Unpatched, each call fetches IBarrageService from ServiceLocator and returns the
            // widget from providePortraitBarrageWidget, so no instance is cached here.
            return if (patch.isSupported) {
                (patch.result as Widget)
            } else ServiceLocator.getService(
                IBarrageService::class.java
            ).providePortraitBarrageWidget()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The layer's own static slot, read by every patchable layer method. Assigning it leaves the
     * provider's separate slot untouched.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
