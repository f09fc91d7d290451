/*
 * Declares a layer that shows LandscapeMaskWidget only while the context reports landscape. It
 * attaches under the parent given by a features entry, at LayerIndex.INDEX_2, with a constraint
 * built by LiveUtils. Every override first casts its argument to LiveLayerContext. It then asks
 * PatchProxy, through the shared changeQuickRedirect field, whether a replacement result is
 * supported, and falls back to its own default only when none is.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isLandscape
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeMaskWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

class LandscapeMaskLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>?
        get() = LandscapeMaskWidget::class.java

    public override fun isVisible(layerContext: LayerContext): Boolean {
        // A context that is not a LiveLayerContext throws ClassCastException here, before
        // PatchProxy is consulted, so even a replacement cannot handle it.
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88397
        )
        // A supported replacement must be a Boolean or the cast throws. Otherwise visibility
        // follows isLandscape alone, so a portrait context makes this return false.
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else layerContext.isLandscape
    }

    public override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88396
        )
        return if (patch.isSupported) {
            (patch.result as ParentKind)
        } else layerContext.features.`横屏下的头部和底部的背景遮罩`
    }

    public override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88394
        )
        return if (patch.isSupported) {
            (patch.result as LayerIndex)
        } else LayerIndex.INDEX_2
    }

    public override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88395
        )
        return if (patch.isSupported) {
            (patch.result as ConstraintBuilder)
        } else LiveUtils.createLayerConstraint(layerContext, "layerContext", -1.0f, -1.0f)
    }

    /**
     * Fixed at false and, unlike the other overrides, not routed through PatchProxy.
     */
    public override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
