/*
 * Declares a layer for LiveRecordPublishProgressWidget, placed with a ConstraintBuilder built from
 * 122f and 47.62f. In portrait, that builder is also tied 43f from the parent's bottom. isVisible
 * returns false by default, so it reports true only when PatchProxy.proxy supplies a supported
 * true result. Every other override likewise returns the proxy result when isSupported, and its
 * own default otherwise.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.record.LiveRecordPublishProgressWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveRecordPublishProgressLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return LiveRecordPublishProgressWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48739
        )
        // The check runs, but the layer stays hidden
        return if (result.isSupported) result.result as Boolean else {
            context.isAnchor
            false
        }
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48742
        )
        return if (result.isSupported) {
            result.result as ParentKind
        } else (VsLayerConstants.layerTag46)
    }

    /**
     * INDEX_5 matches the debug layer's default.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48741
        )
        return if (result.isSupported) {
            result.result as LayerIndex
        } else (LayerIndex.INDEX_5)
    }

    /**
     * The 122f, 47.62f size is set in both orientations. Only a portrait context adds
     * constrainToParent from BOTTOM to the parent's BOTTOM with 43f, so in landscape no side rule
     * is added.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48740
        )
        // apply returns its receiver, so the portrait rule lands on the same builder object that
        // is returned.
        return if (result.isSupported) result.result as ConstraintBuilder else (ConstraintBuilder(122f, 47.62f)).apply {
          if (context.isPortrait) { this.constrainToParent(Side.BOTTOM, Side.BOTTOM, 43f) }
        }
    }

    /**
     * When the proxy does not answer, returns a LayerEvent from a bare build() call with nothing
     * configured.
     */
    override fun getParentKind(layerContext: LayerContext): LayerEvent {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48743
        )
        return if (result.isSupported) {
            result.result as LayerEvent
        } else (LayerEvent().build())
    }

    /**
     * Returns true, unlike the cast-screen layer.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
