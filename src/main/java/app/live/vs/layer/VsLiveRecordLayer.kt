/*
 * Places VSLiveRecordWidget in the layer tree. The layer names the widget class and hands out a
 * factory that builds it. By default it is always visible, sits under the layout mode's
 * recordLayerTag at LayerIndex.INDEX_7, and is retained. The patchable overrides ask
 * PatchProxy.proxy first and use its result when isSupported is true. The factory passes the
 * context's isAnchor flag into the widget, so the same layer serves anchor and viewer.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.chatroom.vs.widget.VSLiveRecordWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsLiveRecordLayer : LightViewLayer<LayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Not routed through PatchProxy. It names the same class that VsLiveRecordWidgetFactory.create
     * instantiates.
     */
    override val widgetClass: Class<out Widget> get() {
        return VSLiveRecordWidget::class.java
    }

    override fun getDataProvider(): WidgetFactory<LayerContext> {
        // The method takes no arguments, so an empty array goes to the proxy. The default branch
        // builds a new factory on each call.
        val patchRedirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48693)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as WidgetFactory<LayerContext>
        } else VsLiveRecordWidgetFactory()
    }

    /**
     * The default ignores the context, so neither orientation nor anchor state hides this layer.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48691)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else true

    }

    override fun getParentType(context: LayerContext): ParentKind {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48695)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ParentKind
        } else {
            layerContext.layoutMode.recordLayerTag
        }
    }

    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48692)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ConstraintBuilder
        } else {
            // Passes -1 for both dimensions and adds no side rules.
            ConstraintBuilder(-1f, -1f)
        }
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48694)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as LayerIndex
        } else {
            LayerIndex.INDEX_7
        }
    }

    /**
     * Returns true directly, with no PatchProxy check.
     */
    override fun isRetained(): Boolean {
        return true
    }

    class VsLiveRecordWidgetFactory : WidgetFactory<LayerContext> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The widget gets isAnchor once, at construction.
         */
        override fun create(layerContext: LayerContext): Widget {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48690)
            return if (patchRedirect.isSupported) {
                patchRedirect.result as Widget
            } else VSLiveRecordWidget(layerContext.isAnchor)
        }
    }
}
