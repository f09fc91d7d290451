/*
 * Places CeremonyPrizeNoticeWidget in the layer tree with no conditions of its own: it belongs to
 * the `活动盛典通知` feature slot, uses LayerIndex.INDEX_4 and takes default constraints. Each method
 * that takes a context casts it to LiveLayerContext. It lets PatchProxy, through the shared
 * changeQuickRedirect, return a replacement result before the plain body runs.
 */
package app.live.layer

import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex

class CeremonyPrizeNoticeLayer : LightViewLayer<LayerContext>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override val widgetClass: Class<out Widget>? get() {
        return CeremonyPrizeNoticeWidget::class.java
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88308)
        if (patch.isSupported) return patch.result as Boolean
        // Visibility does not depend on the context at all; only a supported patch result can make
        // this return false.
        return true
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88307)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`活动盛典通知`
    }

    override fun getServiceType(c: LayerContext): LayerIndex {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88305)
        if (patch.isSupported) return patch.result as LayerIndex
        return LayerIndex.INDEX_4
    }

    override fun getLayerState(c: LayerContext): ConstraintBuilder {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88306)
        if (patch.isSupported) return patch.result as ConstraintBuilder
        // No size, edge or margin is set here, so placement is whatever
        // ConstraintBuilder.createDefault produces.
        return ConstraintBuilder.createDefault()
    }

    /**
     * Returns true with no patch check.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
