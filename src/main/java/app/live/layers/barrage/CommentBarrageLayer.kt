/*
 * Declares a full-parent layer that, in portrait, hosts a comment barrage widget obtained from
 * IBarrageService rather than from a widget class. widgetClass is null, and getDataProvider hands
 * back a CommentBarrageProvider. That provider's create looks up the service through
 * ServiceLocator and asks it for the widget. Every patchable method on both classes first checks
 * PatchProxy through its own class's changeQuickRedirect and returns the replacement result when
 * it is supported.
 */
package app.live.layers.barrage

import app.core.ServiceLocator
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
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

class CommentBarrageLayer : LightViewLayer<LayerContext>() {
    /**
     * Returns a fresh provider on each unpatched call. The provider has no fields, so repeated
     * calls give equivalent factories.
     */
    override fun getDataProvider(): WidgetFactory<out LayerContext> {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false, 88547
            )
            return if (patch.isSupported) {
                (patch.result as WidgetFactory<out LayerContext>)
            } else CommentBarrageProvider()
        }

    public override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88551
        )
        // Visible exactly when isPortrait holds, with no further condition; PortraitBarrageLayer
        // additionally excludes audience media rooms.
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else layerContext.isPortrait
    }

    public override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88550
        )
        return if (patch.isSupported) {
            (patch.result as ParentKind)
        } else layerContext.features.`竖屏狂欢时刻弹幕`
    }

    public override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88548
        )
        return if (patch.isSupported) {
            (patch.result as LayerIndex)
        } else LayerIndex.INDEX_3
    }

    public override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88549
        )
        // Unpatched, the layer fills its parent through ConstraintBuilder.createFullParent rather
        // than a LiveUtils constraint.
        return if (patch.isSupported) {
            (patch.result as ConstraintBuilder)
        } else ConstraintBuilder.createFullParent()
    }

    /**
     * Null because the widget comes from the factory returned by getDataProvider instead.
     */
    public override val widgetClass: Class<out Widget>?
        get() = null

    /**
     * Fixed at true and not routed through PatchProxy.
     */
    public override fun isRetained(): Boolean {
        return true
    }

    /**
     * A nested, not inner, class, so it holds no reference to the layer. Inside it, the name
     * changeQuickRedirect resolves to its own companion, not the outer one.
     */
    class CommentBarrageProvider : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            layerContext as LiveLayerContext
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(layerContext), this,
                changeQuickRedirect, false, 88546
            )
            // Unpatched, each call looks up IBarrageService again and returns whatever
            // provideCommentBarrageWidget gives, so nothing is cached here.
            return if (patch.isSupported) {
                (patch.result as Widget)
            } else ServiceLocator.getService(
                IBarrageService::class.java
            ).provideCommentBarrageWidget()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Separate from the provider's slot, so assigning this one does not affect create, which reads
     * only the provider's own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
