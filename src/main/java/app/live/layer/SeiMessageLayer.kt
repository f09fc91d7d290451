/*
 * Declares an open layer for SeiMessageWidget that reports itself hidden unless patched. It still
 * supplies a parent from features, index INDEX_6 and a LiveUtils constraint. Every patchable
 * override casts to LiveLayerContext, consults PatchProxy through changeQuickRedirect and uses the
 * replacement only when it is supported. Because the class is open, a subclass can override these
 * methods; isRetained answers true without any patch check.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.widget.SeiMessageWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

open class SeiMessageLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>?
        get() = SeiMessageWidget::class.java

    public override fun isVisible(layerContext: LayerContext): Boolean {
        // The cast runs first, so a context of another type throws ClassCastException even when a
        // patch would have answered.
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88518
        )
        // A supported patch is the only way this method can return true.
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else {
            // The live mode is read but not used; unpatched, the layer stays hidden.
            if (!layerContext.isAnchor) {
                // For anchors this whole block is skipped. For others, a null dataCenter skips the
                // lookup, and the method reaches the same false below in every case.
                val dataCenter: DataCenter? = layerContext.dataCenter
                if (dataCenter != null) {
                    dataCenter.get("data_live_mode", LiveMode.VIDEO)
                }
            }
            false
        }
    }

    public override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88517
        )
        return if (patch.isSupported) {
            (patch.result as ParentKind)
        } else layerContext.features.`小游戏直播间的 SEI 消息`
    }

    public override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88515
        )
        // Unpatched, this layer sits at INDEX_6, unlike the INDEX_2 and INDEX_3 used by the other
        // layers here.
        return if (patch.isSupported) {
            (patch.result as LayerIndex)
        } else LayerIndex.INDEX_6
    }

    public override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88516
        )
        return if (patch.isSupported) {
            (patch.result as ConstraintBuilder)
        } else LiveUtils.createLayerConstraint(layerContext, "layerContext", -1.0f, -1.0f)
    }

    /**
     * Returns true directly, so no patch can change it.
     */
    public override fun isRetained(): Boolean {
        return true
    }

    /**
     * Static per-class slot read by every patchable override; setting it changes behaviour for all
     * instances.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
