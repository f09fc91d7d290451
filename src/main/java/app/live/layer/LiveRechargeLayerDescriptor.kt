/*
 * Describes a view layer for the recharge widget, whose class comes from IRechargeService. This
 * descriptor never makes it visible, and its retention depends on network availability.
 */
package app.live.layer

import app.util3.NetworkUtils2
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.core.ServiceManager
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.ies.sdk.widgets.Widget

class LiveRechargeLayerDescriptor : ViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() =
        ServiceManager.getService(IRechargeService::class.java).rechargeWidgetClass

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`充值`
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return false
    }

    /**
     * Evaluated on each call, so the result follows the network state at that moment.
     */
    override fun isRetained(): Boolean = NetworkUtils2.isNetworkAvailable()
}
