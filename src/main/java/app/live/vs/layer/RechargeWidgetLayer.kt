/*
 * Declares a layer whose widget class is supplied by IRechargeService through ServiceManager. It
 * is visible by default and parented under layerTag22. It extends ViewLayer rather than
 * LightViewLayer and overrides only the widget class, visibility, parent type and isRetained, so
 * all other members are inherited from ViewLayer. Each override returns the PatchProxy result
 * whenever that result isSupported.
 */
package app.live.vs.layer

import app.core.ServiceManager
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RechargeWidgetLayer : ViewLayer<LayerContext>() {
    /**
     * The class is looked up from the service on every read, so whatever the service reports at
     * that moment becomes the widget class.
     */
    override val widgetClass: Class<out Widget> get() {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            48737
        )
        if (result.isSupported) {
            return result.result as Class<out Widget>
        }
        val rechargeService = ServiceManager.getService(IRechargeService::class.java)
        return rechargeService.rechargeWidgetClass
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48736
        )
        // The context is passed only to the proxy. The default true does not depend on room state.
        return if (result.isSupported) result.result as Boolean else true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48738
        )
        return if (result.isSupported) {
            result.result as ParentKind
        } else (VsLayerConstants.layerTag22)
    }

    /**
     * Returns true, like the Lottie, popup, debug and record-progress layers.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
